/*
 * Reads one RoomAuthStatus message from a ProtoReader into a fresh object. Tags 1–5, 7, 9 and 10
 * are booleans, tags 11–13, 23 and 24 are int64 values narrowed to int, and tags 15, 16, 19, 21
 * and 22 stay long. Tag 100 holds a nested OffReason that is read through
 * _RoomAuthStatus_OffReason_ProtoDecoder on the same reader. decode lets PatchProxy answer first
 * and otherwise runs decodeStatic, where any unlisted tag is skipped.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _RoomAuthStatus_ProtoDecoder implements ProtoDecoder<RoomAuthStatus> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RoomAuthStatus decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomAuthStatus_ProtoDecoder.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 40602);
        if (result.isSupported) {
            return (RoomAuthStatus) result.result;
        }
        return decodeStatic(protoReader);
    }

    public static RoomAuthStatus decodeStatic(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomAuthStatus_ProtoDecoder.changeQuickRedirect;
        // With isSupported set, the patch result is returned and the loop below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 40601);
        if (result.isSupported) {
            return (RoomAuthStatus) result.result;
        }
        // Fields with no tag in the message keep whatever the RoomAuthStatus constructor sets.
        RoomAuthStatus roomAuthStatus = new RoomAuthStatus();
        long token = protoReader.beginMessage();
        while (true) {
            // nextTag returns -1 at the end of this message, which breaks the loop; repeated tags
            // overwrite earlier values.
            int tag = protoReader.nextTag();
            if (tag == -1) {
                break;
            }
            // The nested switches each cover one run of tag numbers and pass any other tag down a
            // level. For example, tag 14 misses 1–5, then 7–13, then 15–16, then 19–24 and 100,
            // and ends in skipUnknown. Tags 6, 8, 17, 18 and 20 take the same route.
            switch (tag) {
                case 1:
                    roomAuthStatus.enableChat = ProtoReaderUtils.decodeBool(protoReader);
                    break;
                case 2:
                    roomAuthStatus.enableDanmaku = ProtoReaderUtils.decodeBool(protoReader);
                    break;
                case 3:
                    roomAuthStatus.enableGift = ProtoReaderUtils.decodeBool(protoReader);
                    break;
                case 4:
                    roomAuthStatus.enableLuckMoney = ProtoReaderUtils.decodeBool(protoReader);
                    break;
                case 5:
                    roomAuthStatus.enableDigg = ProtoReaderUtils.decodeBool(protoReader);
                    break;
                default:
                    switch (tag) {
                        case 7:
                            roomAuthStatus.enableRoomContributor = ProtoReaderUtils.decodeBool(protoReader);
                            break;
                        case 9:
                            roomAuthStatus.enableUserCard = ProtoReaderUtils.decodeBool(protoReader);
                            break;
                        case 10:
                            roomAuthStatus.enablePoi = ProtoReaderUtils.decodeBool(protoReader);
                            break;
                        case 11:
                            // The int cast keeps only the low 32 bits of the decoded int64, as it
                            // also does for tags 12, 13, 23 and 24.
                            roomAuthStatus.moreAnchor = (int) ProtoReaderUtils.decodeInt64(protoReader);
                            break;
                        case 12:
                            roomAuthStatus.enableBanner = (int) ProtoReaderUtils.decodeInt64(protoReader);
                            break;
                        case 13:
                            roomAuthStatus.showShare = (int) ProtoReaderUtils.decodeInt64(protoReader);
                            break;
                        default:
                            switch (tag) {
                                case 15:
                                    // Tags 15, 16, 19, 21 and 22 are stored as the full long with
                                    // no narrowing.
                                    roomAuthStatus.landscape = ProtoReaderUtils.decodeInt64(protoReader);
                                    break;
                                case 16:
                                    roomAuthStatus.landscapeChat = ProtoReaderUtils.decodeInt64(protoReader);
                                    break;
                                default:
                                    switch (tag) {
                                        case 19:
                                            roomAuthStatus.recordScreen = ProtoReaderUtils.decodeInt64(protoReader);
                                            break;
                                        case 21:
                                            roomAuthStatus.hourRank = ProtoReaderUtils.decodeInt64(protoReader);
                                            break;
                                        case 22:
                                            roomAuthStatus.commerceCard = ProtoReaderUtils.decodeInt64(protoReader);
                                            break;
                                        case 23:
                                            roomAuthStatus.enableAudioComment = (int) ProtoReaderUtils.decodeInt64(protoReader);
                                            break;
                                        case 24:
                                            roomAuthStatus.danmakuDefault = (int) ProtoReaderUtils.decodeInt64(protoReader);
                                            break;
                                        default:
                                            switch (tag) {
                                                case 100:
                                                    // The nested decoder opens and closes its own
                                                    // message bounds on the shared reader, so the outer
                                                    // loop resumes on the next outer tag afterwards.
                                                    roomAuthStatus.offReason = _RoomAuthStatus_OffReason_ProtoDecoder.decodeStatic(protoReader);
                                                    break;
                                                default:
                                                    // Covers every tag the switches above do not list,
                                                    // so its payload is consumed rather than misread as
                                                    // the next field.
                                                    ProtoReaderUtils.skipUnknown(protoReader);
                                                    break;
                                            }
                                    }
                            }
                    }
            }
        }
        // Closes this message with the token from beginMessage so an enclosing decoder can
        // continue after it.
        protoReader.endMessage(token);
        return roomAuthStatus;
    }
}
