/*
 * Decodes an UpdatedSkuInfo message. Field 1 is a repeated map entry from a string key to a
 * SkuInfo, and fields 2 to 5 are int64 prices. Each entry is read as its own nested message, with
 * the value decoded by _SkuInfo_ProtoDecoder.decodeStatic, then checked and put into skus. decode
 * forwards to decodeStatic, and both honour the PatchProxy early return.
 */
package com.bytedance.android.live.base.model.shopping;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class _UpdatedSkuInfo_ProtoDecoder implements ProtoAdapter<UpdatedSkuInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static UpdatedSkuInfo decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 131);
        if (result.isSupported) {
            return (UpdatedSkuInfo) result.result;
        }
        UpdatedSkuInfo struct = new UpdatedSkuInfo();
        // The map is created before reading, so a message with no field 1 yields an empty skus map
        // rather than null.
        struct.skus = new HashMap();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            int nextTag = tag;
            if (tag != -1) {
                switch (nextTag) {
                    case 1:
                        // Each map entry is a nested message: field 1 is the key, field 2 the value.
                        long token2 = reader.beginMessage();
                        // Reset for every entry, so a key or value from an earlier entry never
                        // carries into this one.
                        String key = null;
                        SkuInfo value = null;
                        while (true) {
                            int entryTag = reader.nextTag();
                            int fieldNumber = entryTag;
                            if (entryTag == -1) {
                                break;
                            } else if (fieldNumber != 1) {
                                if (fieldNumber == 2) {
                                    value = _SkuInfo_ProtoDecoder.decodeStatic(reader);
                                }
                            } else {
                                key = ProtoReaderUtils.decodeString(reader);
                            }
                        }
                        reader.endMessage(token2);
                        // An entry missing field 1 or field 2 aborts the whole decode with
                        // IllegalStateException, and no partial UpdatedSkuInfo is returned.
                        if (key == null) {
                            throw new IllegalStateException("Map key must not be null!");
                        }
                        if (value == null) {
                            throw new IllegalStateException("Map value must not be null!");
                        }
                        // A key already seen in an earlier entry is overwritten: entries ("a", s1)
                        // then ("a", s2) leave skus with one key, mapped to s2.
                        struct.skus.put(key, value);
                        break;
                    case 2:
                        struct.minPrice = ProtoReaderUtils.decodeInt64(reader);
                        break;
                    case 3:
                        struct.maxPrice = ProtoReaderUtils.decodeInt64(reader);
                        break;
                    case 4:
                        struct.unUseMinPrice = ProtoReaderUtils.decodeInt64(reader);
                        break;
                    case 5:
                        struct.couponPrice = ProtoReaderUtils.decodeInt64(reader);
                        break;
                    default:
                        // Unknown top-level numbers are skipped. The int64 fields 2 to 5 keep the
                        // last value read when repeated.
                        ProtoReaderUtils.skipUnknown(reader);
                        break;
                }
            } else {
                reader.endMessage(token);
                return struct;
            }
        }
    }

    @Override
    public final UpdatedSkuInfo decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 130);
        if (result.isSupported) {
            return (UpdatedSkuInfo) result.result;
        }
        return decodeStatic(protoReader);
    }
}
