/*
 * Decodes a VipBadge message whose only known field, number 1, is a repeated map entry from an
 * int64 key to an ImageModel. Each entry is read in a nested tag loop, its image is decoded by
 * _ImageModel_ProtoDecoder, and the pair is stored in icons. Other top-level fields are skipped,
 * and both entry points first let PatchProxy return a result instead.
 */
package com.bytedance.android.live.base.model.vip;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class _VipBadge_ProtoDecoder implements com.bytedance.android.tools.pbadapter.a.b<VipBadge> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static VipBadge decodeStatic(com.bytedance.android.tools.pbadapter.runtime.ProtoReader anyReader) throws Exception {
    com.bytedance.android.tools.pbadapter.a.g reader = com.bytedance.android.tools.pbadapter.a.g.of(anyReader);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 242);
    if (proxyResult.isSupported) {
        return (VipBadge) proxyResult.result;
    }
    VipBadge vipBadge = new VipBadge();
    // icons starts empty, so a badge without field 1 decodes to an empty map.
    vipBadge.icons = new HashMap<>();
    long token = reader.a();
    while (true) {
        int tag = reader.b();
        if (tag == -1)break;
        switch (tag) {
            case 1: {
                // The key arrives in sub-field 1 and the image in sub-field 2, decoded on the same
                // reader; a repeated key keeps only the last image.
                long mapToken = reader.a();
                Long key = null;
                java.lang.Object value = null;
                while(true) {
                    int tagMapEntryTag = reader.b();
                    if (tagMapEntryTag == -1)break;
                    switch(tagMapEntryTag) {
                        case 1: key = ProtoReaderUtils.decodeInt64(reader); break;
                        case 2: value = _ImageModel_ProtoDecoder.decodeStatic(reader); break;
                        default: break;
                    }
                }
                reader.a(mapToken);
                // An entry missing either part throws IllegalStateException after its token is
                // returned, failing this badge and any UserVipInfo decode that called it.
                if (key == null) {
                    throw new IllegalStateException("Map key must not be null!");
                }
                if (value == null) {
                    throw new IllegalStateException("Map value must not be null!");
                }
                ((Map) vipBadge.icons).put(key, value);
                break;
                }
            default:
                // Unknown top-level tags are skipped so the loop can go on to later fields.
                ProtoReaderUtils.skipUnknown(reader);
                break;
        }
    }
    reader.a(token);
    return vipBadge;
  }
  @Override 
  public final VipBadge decode(com.bytedance.android.tools.pbadapter.a.g reader) throws Exception{
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 241);
    if (proxyResult.isSupported) {
        return (VipBadge) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
