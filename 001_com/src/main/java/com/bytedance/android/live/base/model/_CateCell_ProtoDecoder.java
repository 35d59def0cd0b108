/*
 * Reads a CateCell protobuf message from a ProtoReader. Each field 1 is decoded as a Category by
 * _Category_ProtoDecoder and appended, and every other tag is skipped. decode only forwards to
 * decodeStatic. beginMessage and endMessage bracket the tag loop, so the reader ends positioned
 * after this message.
 */
package com.bytedance.android.live.base.model;

import com.bytedance.android.tools.pbadapter.proto.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.proto.ProtoReader;
import com.bytedance.android.tools.pbadapter.proto.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class _CateCell_ProtoDecoder implements ProtoAdapter<CateCell> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CateCell decodeStatic(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 42);
        if (result.isSupported) {
            return (CateCell) result.result;
        }
        CateCell cateCell = new CateCell();
        // Creating the list before reading means a message without field 1 yields an empty list
        // rather than null.
        cateCell.categories = new ArrayList<>();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            // A tag of -1 means the message has no more fields.
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                ProtoReaderUtils.skipField(protoReader);
            } else {
                // Field 1 repeats, so each occurrence appends in wire order and duplicates are
                // kept.
                cateCell.categories.add(_Category_ProtoDecoder.decodeStatic(protoReader));
            }
        }
        // The token from beginMessage must be passed back to close this nesting level.
        protoReader.endMessage(token);
        return cateCell;
    }

    @Override
    public final CateCell decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 41);
        if (result.isSupported) {
            return (CateCell) result.result;
        }
        return decodeStatic(protoReader);
    }
}
