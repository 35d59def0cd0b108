/*
 * Decodes a rank list message into the common message data (tag 1), a map from long keys to rank
 * entry lists (tag 2) and a plain sequence of rank entry lists (tag 3). Each map entry is a small
 * nested message whose key and value are read separately, and both must be present. After the
 * outer message ends, afterDecode runs on the result, so whatever it does sees every field already
 * filled. Both methods defer to the redirect hook first.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;

public final class RankListMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static RankListMessage decodeRankListMessage(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35137);
        if (proxy.isSupported) {
            return (RankListMessage) proxy.result;
        }
        RankListMessage rankListMessage = new RankListMessage();
        rankListMessage.rankEntryLists = new ArrayList();
        // Both collections exist before reading, so a message without tags 2 or 3 yields an empty
        // list and an empty map.
        rankListMessage.rankEntryMap = new HashMap();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    rankListMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag != 2) {
                    if (tag != 3) {
                        ProtoReaderUtils.skipField(protoReader);
                    } else {
                        // Tag 3 is repeated, and each list is appended in stream order.
                        rankListMessage.rankEntryLists.add(RankEntryListDecoder.decodeRankEntryList(protoReader));
                    }
                } else {
                    // map entry: key at tag 1, value at tag 2
                    long entryToken = protoReader.beginMessage();
                    // Key and value start as null so the checks after the entry can tell whether
                    // each one was present in it.
                    Long key = null;
                    RankListMessage.RankEntryList rankEntryList = null;
                    while (true) {
                        int entryTag = protoReader.nextTag();
                        if (entryTag == -1) {
                            break;
                        } else if (entryTag != 1) {
                            if (entryTag != 2) {
                                continue;
                            }
                            rankEntryList = RankEntryListDecoder.decodeRankEntryList(protoReader);
                        } else {
                            key = ProtoReaderUtils.readLong(protoReader);
                        }
                    }
                    protoReader.endMessage(entryToken);
                    // The key is checked first, so an entry missing both reports the missing key.
                    // Either gap aborts the whole decode with IllegalStateException instead of
                    // storing a partial pair.
                    if (key != null) {
                        if (rankEntryList != null) {
                            // A repeated key replaces the list stored for it earlier, as
                            // HashMap.put does.
                            rankListMessage.rankEntryMap.put(key, rankEntryList);
                        } else {
                            throw new IllegalStateException("Map value must not be null!");
                        }
                    } else {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                }
            } else {
                protoReader.endMessage(token);
                // afterDecode is called only after endMessage, once all tags of the outer message
                // have been consumed.
                rankListMessage.afterDecode();
                return rankListMessage;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35136);
        if (proxy.isSupported) {
            return (RankListMessage) proxy.result;
        }
        return decodeRankListMessage(protoReader);
    }
}
