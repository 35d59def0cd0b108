/*
 * Decodes a GroupMessage from a ProtoReader: field 1 gives the common message data, and fields 2,
 * 3 and 5 give the int64 id, type and count. Each occurrence of field 4 adds one ImageEntry,
 * decoded by ImageEntryDecoder, to an image list. The loop exits with break, and the message is
 * closed after the loop.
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

public final class GroupMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35120);
        if (result.isSupported) {
            return (GroupMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect3, true, 35121);
        if (staticResult.isSupported) {
            return (GroupMessage) staticResult.result;
        }
        GroupMessage object = new GroupMessage();
        // Creating the list before reading means a message with no field 4 yields an empty list
        // rather than null.
        object.images = new ArrayList();
        long logPosition = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                // Leaving the loop here sends control to endMessage below, which must run once for
                // the beginMessage above.
                break;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            if (tag != 5) {
                                ProtoReaderUtils.skipUnknown(reader);
                            } else {
                                // Kept as a full long, unlike the int-narrowed counts in some
                                // sibling decoders.
                                object.count = ProtoReaderUtils.decodeInt64(reader);
                            }
                        } else {
                            // Field 4 repeats: three entries on the wire produce a list of three,
                            // in wire order.
                            object.images.add(ImageEntryDecoder.decodeImageEntry(reader));
                        }
                    } else {
                        object.type = ProtoReaderUtils.decodeInt64(reader);
                    }
                } else {
                    object.id = ProtoReaderUtils.decodeInt64(reader);
                }
            } else {
                object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
        reader.endMessage(logPosition);
        return object;
    }
}
