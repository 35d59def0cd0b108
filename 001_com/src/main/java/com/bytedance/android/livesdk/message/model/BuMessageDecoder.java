/*
 * Builds a BuMessage from a ProtoReader: a common-message header at tag 1, roundId, state and
 * total as 64-bit varints at tags 2, 3 and 5, and a list of entries at tag 4, each decoded by
 * BuAEntryDecoder.decodeInner. Unknown tags are skipped, and the loop ends at the end tag. Patch
 * lookups before the loop may supply the result.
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

public final class BuMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35167);
        if (result.isSupported) {
            return (BuMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect2, true, 35166);
        if (staticResult.isSupported) {
            return (BuMessage) staticResult.result;
        }
        BuMessage buMessage = new BuMessage();
        // Creating the list up front means a message with no tag 4 returns an empty entries list,
        // never null.
        buMessage.entries = new ArrayList();
        long messageStart = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                if (tag != 5) {
                                    ProtoReaderUtils.skipUnknown(protoReader);
                                } else {
                                    buMessage.total = ProtoReaderUtils.decodeInt64(protoReader);
                                }
                            } else {
                                // Each tag 4 is a nested entry appended in arrival order. Because
                                // decodeInner is called directly, BuAEntryDecoder.decode and its
                                // lookup are not involved.
                                buMessage.entries.add(BuAEntryDecoder.decodeInner(protoReader));
                            }
                        } else {
                            buMessage.state = ProtoReaderUtils.decodeInt64(protoReader);
                        }
                    } else {
                        buMessage.roundId = ProtoReaderUtils.decodeInt64(protoReader);
                    }
                } else {
                    buMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                }
            } else {
                // Only the -1 tag leaves the loop, so the result is returned only after the whole
                // message has been consumed and closed.
                protoReader.endMessage(messageStart);
                return buMessage;
            }
        }
    }
}
