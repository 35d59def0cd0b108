/*
 * Turns one protobuf-encoded Room message into a Room by reading tags in a loop and storing each
 * field it knows. Nested messages such as the cover, stream, owner, stats and permissions go to
 * their own decoders. Fields are filled in wire order, so a scalar tag seen twice keeps its last
 * value. The label list instead grows with each tag 36, and the link map gains one entry per tag
 * 24. decode forwards to decodeStatic, so both paths give the same result.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Decodes a Room: ids, owner, title and cover, how it streams, what the audience may do, and its links.
 */
public final class _Room_ProtoDecoder implements ProtoAdapter<Room> {

    /**
     * Call this with the reader at the start of a Room message. Unset fields keep their Java
     * defaults, while linkMap and labels are always non-null, possibly empty.
     */
    public static Room decodeStatic(ProtoReader reader) throws Exception {
        Room result = new Room();
        // Both collections are created before reading because tags 24 and 36 add to them rather
        // than assign. An empty message leaves them empty instead of null.
        result.linkMap = new HashMap<>();
        result.labels = new ArrayList<>();
        // The token from beginMessage goes back to endMessage after the loop. The map-entry loop
        // under tag 24 pairs its own token the same way, so each begin is matched with the end of
        // the same message.
        long token = reader.beginMessage();
        // nextTag gives -1 when no fields remain, which ends the loop. Each iteration must consume
        // its field, through a decode call or skipUnknown, before the next nextTag.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    // Tags 1 and 2 carry the id as a number and as a string. Both are stored
                    // independently, with no check that they agree.
                    result.id = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 2: {
                    result.idStr = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 3: {
                    result.status = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 4: {
                    result.ownerUserId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 5: {
                    result.title = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 6: {
                    result.userCount = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 7: {
                    result.createTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 8: {
                    // The image decoder's decodeStatic reads the embedded message in place. The
                    // same decoder serves cover, feedRoomLabel, mGuideButton and each label.
                    result.cover = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 9: {
                    result.streamUrl = _StreamUrl_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 10: {
                    result.owner = com.bytedance.android.live.base.model.user._User_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 11: {
                    result.stats = com.bytedance.android.live.base.model.live._RoomStats_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 12: {
                    result.mRoomAuthStatus = _RoomAuthStatus_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 13: {
                    result.orientation = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 14: {
                    result.roomLayout = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 15: {
                    // Tags 15 to 22 are plain booleans; any of them absent from the message stays
                    // false.
                    result.isLiveTypeNormal = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 16: {
                    result.isLiveTypeLinkMic = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 17: {
                    result.isLiveTypeAudio = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 18: {
                    result.isThirdParty = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 19: {
                    result.isScreenshot = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 20: {
                    result.isSandbox = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 21: {
                    result.isOfficial = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 22: {
                    result.isWithLinkMic = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 23: {
                    result.linkMicLayout = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 24: {
                    // Tag 24 is a single map entry encoded as a small message, with the key at tag
                    // 1 and the value at tag 2.
                    long entryToken = reader.beginMessage();
                    String key = null;
                    Object value = null;
                    for (int entryTag; (entryTag = reader.nextTag()) != -1; ) {
                        if (entryTag == 1) {
                            key = ProtoReaderUtils.decodeString(reader);
                        } else if (entryTag == 2) {
                            // The int64 is boxed to Long, so linkMap values are Long. A repeated
                            // tag 2 inside one entry keeps the later value.
                            value = ProtoReaderUtils.decodeInt64(reader);
                        } else {
                            ProtoReaderUtils.skipUnknown(reader);
                        }
                    }
                    reader.endMessage(entryToken);
                    // An entry missing either half aborts the whole Room decode instead of storing
                    // a null. For example, an entry carrying only tag 1 throws here.
                    if (key == null || value == null) {
                        throw new IllegalStateException("Map entry without key or value");
                    }
                    ((java.util.Map) result.linkMap).put(key, value);
                    break;
                }
                case 25: {
                    result.shareUrl = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 26: {
                    result.officialChannelInfo = _OfficialChannelInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 27: {
                    result.officialRoomInfo = _OfficialRoomInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 28: {
                    result.roomCart = _RoomCart_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 29: {
                    result.tvInfo = _LiveNearbyTVInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 30: {
                    result.contentTag = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 31: {
                    result.feedRoomLabel = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 32: {
                    result.mGuideButton = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 33: {
                    result.mPreviewCopy = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 34: {
                    result.mWaitCopy = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 35: {
                    result.redEnvelopeNumber = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 36: {
                    // Tag 36 repeats: each occurrence appends one decoded image to labels in
                    // arrival order, so three tag-36 fields give a list of three.
                    result.labels.add(com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader));
                    break;
                }
                case 37: {
                    result.isKoiRoom = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 38: {
                    result.isStar = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 39: {
                    result.hasCommerceGoods = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 40: {
                    result.hasMicRoomField = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 41: {
                    result.isDouPlusPromotion = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 42: {
                    result.isD3Room = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 43: {
                    result.giftMessageStyle = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 44: {
                    result.anchorTabType = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 45: {
                    result.mGroupId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 46: {
                    result.streamType = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 47: {
                    result.logPb = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 48: {
                    result.requestId = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                default:
                    // Tags outside 1 to 48 are skipped rather than rejected, so a payload with
                    // extra fields still decodes and only the known ones are kept.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        // Runs only when the loop ended normally; an exception from any field decode leaves the
        // method before this line.
        reader.endMessage(token);
        return result;
    }

    @Override
    public final Room decode(ProtoReader reader) throws Exception {
        // Delegates so the adapter instance and static callers share one decoding path.
        return decodeStatic(reader);
    }
}
