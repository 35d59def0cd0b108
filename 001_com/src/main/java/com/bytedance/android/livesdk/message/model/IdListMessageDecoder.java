/*
 * Decodes an IdListMessage whose field 1 repeats into a list of int64 ids, with field 2 an int64
 * id and field 3 an int count. The static decodeIdList does the work so other decoders can read a
 * nested list straight from a shared reader. The ProtoAdapter decode method only adds its own
 * patch check before calling it.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class IdListMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Has one patch check, in static form; callers that come through decode have already passed an
     * instance-form check.
     */
    public static IdListMessage decodeIdList(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect2, true, 35115);
        if (result.isSupported) {
            return (IdListMessage) result.result;
        }
        IdListMessage object = new IdListMessage();
        // Starts empty, so a message without field 1 gives an empty list, never null.
        object.ids = new ArrayList();
        long logPosition = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        ProtoReaderUtils.skipUnknown(reader);
                    } else {
                        // Narrowed to int, so only the low 32 bits of the count survive.
                        object.count = (int) ProtoReaderUtils.decodeInt64(reader);
                    }
                } else {
                    object.id = ProtoReaderUtils.decodeInt64(reader);
                }
            } else {
                // Each field 1 value is boxed and appended, so repeated ids are all kept,
                // duplicates included.
                object.ids.add(Long.valueOf(ProtoReaderUtils.decodeInt64(reader)));
            }
        }
        reader.endMessage(logPosition);
        return object;
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35114);
        if (result.isSupported) {
            return (IdListMessage) result.result;
        }
        // The reader is passed on unchanged, so the static decoder continues from the reader's
        // current position.
        return decodeIdList(reader);
    }
}
