/*
 * Decodes one LinkMessage2 from a ProtoReader, looping over tags until the reader returns -1 and
 * then closing the message with the marker from beginMessage. Tags are dispatched through a chain
 * of nested switches. Each default passes the tag on to the next switch, and the last default
 * skips it. Nested values go to other decoders: the common message, battle score pairs, room link
 * info, and the entry read by BrAImageDecoder. Patch lookups before the loop can replace the whole
 * result.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.model.live._RoomLinkInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleScorePair_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class BrMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When either patch lookup reports isSupported, its result is cast to LinkMessage2 and
        // returned, and this method reads nothing from the reader.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35161);
        if (result.isSupported) {
            return (LinkMessage2) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // Tried only when the instance-form lookup above is not supported.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect2, true, 35160);
        if (staticResult.isSupported) {
            return (LinkMessage2) staticResult.result;
        }
        LinkMessage2 linkMessage2 = new LinkMessage2();
        // The list is created before any tag is read, so a message with no tag 17 still yields an
        // empty, non-null battleScorePairs.
        linkMessage2.battleScorePairs = new ArrayList();
        long messageStart = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                // Only tags 1 to 14 match here. Anything else drops through to the defaults, which
                // try tags 16 to 21, then 24 to 35, then 37 to 40, then 43 and 46 to 50. Every tag
                // not listed, such as 15, 22, 23, 36, 41, 42, 44, 45 or anything above 50, ends in
                // skipUnknown.
                switch (tag) {
                    case 1:
                        linkMessage2.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                        // continue jumps straight to the next nextTag call. The break statements
                        // in the deeper switches reach the same point by falling out of every
                        // enclosing switch and the if block.
                        continue;
                    case 2:
                        // These narrowing casts keep the low 32 bits of the 64-bit varint, so
                        // 4294967306 (2^32 + 10) is stored as 10. linkType, status, maxCount,
                        // minCount, mode, count, flags, scoreCount, rank and subType are all read
                        // this way.
                        linkMessage2.linkType = (int) ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    case 3:
                        // Scalar and string fields such as streamId keep only the last occurrence
                        // when a tag repeats, because each case simply assigns.
                        linkMessage2.streamId = ProtoReaderUtils.decodeString(protoReader);
                        continue;
                    case 4:
                        linkMessage2.status = (int) ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    case 5:
                        // durationMs, startTime, endTime and elapsed keep the full 64-bit value,
                        // with no cast.
                        linkMessage2.durationMs = ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    case 6:
                        linkMessage2.startTime = ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    case 7:
                        linkMessage2.endTime = ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    case 8:
                        linkMessage2.elapsed = ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    case 9:
                        linkMessage2.maxCount = (int) ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    case 10:
                        linkMessage2.minCount = (int) ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    case 11:
                        linkMessage2.mode = (int) ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    case 12:
                        linkMessage2.title = ProtoReaderUtils.decodeString(protoReader);
                        continue;
                    case 13:
                        linkMessage2.timeout = ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    case 14:
                        linkMessage2.count = (int) ProtoReaderUtils.decodeInt64(protoReader);
                        continue;
                    default:
                        switch (tag) {
                            case 16:
                                linkMessage2.flags = (int) ProtoReaderUtils.decodeInt64(protoReader);
                                continue;
                            case 17:
                                // Tag 17 is a repeated field. Each occurrence appends one decoded
                                // pair in wire order instead of replacing the previous one.
                                linkMessage2.battleScorePairs.add(_BattleScorePair_ProtoDecoder.decodeStatic(protoReader));
                                continue;
                            case 18:
                                linkMessage2.scoreCount = (int) ProtoReaderUtils.decodeInt64(protoReader);
                                continue;
                            case 19:
                                // Tag 19 is the only field here read with decodeFloat.
                                linkMessage2.rate = ProtoReaderUtils.decodeFloat(protoReader);
                                continue;
                            case 20:
                                linkMessage2.hint = ProtoReaderUtils.decodeString(protoReader);
                                continue;
                            case 21:
                                linkMessage2.version = ProtoReaderUtils.decodeInt64(protoReader);
                                continue;
                            default:
                                switch (tag) {
                                    case 24:
                                        linkMessage2.sequence = ProtoReaderUtils.decodeInt64(protoReader);
                                        continue;
                                    case 25:
                                        linkMessage2.label = ProtoReaderUtils.decodeString(protoReader);
                                        continue;
                                    case 26:
                                        linkMessage2.extraFlag = ProtoReaderUtils.decodeInt64(protoReader);
                                        continue;
                                    case 27:
                                        // Tags 27 and 47 are the two fields read with decodeBool.
                                        linkMessage2.enabled = ProtoReaderUtils.decodeBool(protoReader);
                                        continue;
                                    case 28:
                                        linkMessage2.level = ProtoReaderUtils.decodeInt64(protoReader);
                                        continue;
                                    case 29:
                                        linkMessage2.rank = (int) ProtoReaderUtils.decodeInt64(protoReader);
                                        continue;
                                    case 30:
                                        linkMessage2.score = ProtoReaderUtils.decodeInt64(protoReader);
                                        continue;
                                    case 31:
                                        // Tag 31 is a single nested message, so a second
                                        // occurrence replaces battleInfo with a fresh object
                                        // rather than merging into it.
                                        linkMessage2.battleInfo = _RoomLinkInfo_ProtoDecoder.decodeStatic(protoReader);
                                        continue;
                                    case 32:
                                        linkMessage2.desc = ProtoReaderUtils.decodeString(protoReader);
                                        continue;
                                    case 33:
                                        linkMessage2.coverUrl = ProtoReaderUtils.decodeString(protoReader);
                                        continue;
                                    case 34:
                                        linkMessage2.bannerUrl = ProtoReaderUtils.decodeString(protoReader);
                                        continue;
                                    case 35:
                                        linkMessage2.footerUrl = ProtoReaderUtils.decodeString(protoReader);
                                        continue;
                                    default:
                                        switch (tag) {
                                            case 37:
                                                linkMessage2.linkUrl = ProtoReaderUtils.decodeString(protoReader);
                                                break;
                                            case 38:
                                                linkMessage2.totalCount = ProtoReaderUtils.decodeInt64(protoReader);
                                                break;
                                            case 39:
                                                linkMessage2.sequenceId = ProtoReaderUtils.decodeInt64(protoReader);
                                                break;
                                            case 40:
                                                linkMessage2.subtitle = ProtoReaderUtils.decodeString(protoReader);
                                                break;
                                            default:
                                                switch (tag) {
                                                    case 43:
                                                        linkMessage2.subType = (int) ProtoReaderUtils.decodeInt64(protoReader);
                                                        break;
                                                    case 44:
                                                    // Tags 44 and 45 share the default branch, so they
                                                    // are skipped like any unrecognised tag even though
                                                    // their neighbours are read.
                                                    case 45:
                                                    default:
                                                        ProtoReaderUtils.skipUnknown(protoReader);
                                                        break;
                                                    case 46:
                                                        linkMessage2.tag = ProtoReaderUtils.decodeString(protoReader);
                                                        break;
                                                    case 47:
                                                        linkMessage2.muted = ProtoReaderUtils.decodeBool(protoReader);
                                                        break;
                                                    case 48:
                                                        linkMessage2.ownerName = ProtoReaderUtils.decodeString(protoReader);
                                                        break;
                                                    case 49:
                                                        linkMessage2.icon = ProtoReaderUtils.decodeString(protoReader);
                                                        break;
                                                    case 50:
                                                        // The entry is read through
                                                        // BrAImageDecoder.decodeInner directly. Only that
                                                        // method's own patch lookup applies, not the one in
                                                        // BrAImageDecoder.decode.
                                                        linkMessage2.entry = BrAImageDecoder.decodeInner(protoReader);
                                                        break;
                                                }
                                        }
                                }
                        }
                }
            } else {
                // The end tag is the only normal exit from the loop. An exception from the reader
                // or a nested decoder propagates to the caller without endMessage being called.
                protoReader.endMessage(messageStart);
                return linkMessage2;
            }
        }
    }
}
