/*
 * Decodes a VIPOpenInfo message into its two prices, openPrice from field 1 and reNewPrice from
 * field 2, both read as int64. It uses the same tag loop as the other decoders here: read tags
 * until -1, skip unknown ones, return the token, then return the object.
 */
package com.bytedance.android.live.base.model.vip;

import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _VIPOpenInfo_ProtoDecoder implements com.bytedance.android.tools.pbadapter.a.b<VIPOpenInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static VIPOpenInfo decodeStatic(com.bytedance.android.tools.pbadapter.runtime.ProtoReader anyReader) throws Exception {
    com.bytedance.android.tools.pbadapter.a.g reader = com.bytedance.android.tools.pbadapter.a.g.of(anyReader);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 240);
    if (proxyResult.isSupported) {
        return (VIPOpenInfo) proxyResult.result;
    }
    VIPOpenInfo vIPOpenInfo = new VIPOpenInfo();
    long token = reader.a();
    while (true) {
        int tag = reader.b();
        if (tag == -1)break;
        switch (tag) {
            // A field missing from the input keeps whatever value VIPOpenInfo had when
            // constructed; one sent twice keeps the later value.
            case 1: vIPOpenInfo.openPrice = ProtoReaderUtils.decodeInt64(reader);break;
            case 2: vIPOpenInfo.reNewPrice = ProtoReaderUtils.decodeInt64(reader);break;
            default: ProtoReaderUtils.skipUnknown(reader);break;
        }
    }
    reader.a(token);
    return vIPOpenInfo;
  }
  @Override 
  public final VIPOpenInfo decode(com.bytedance.android.tools.pbadapter.a.g reader) throws Exception{
    // The instance decode only forwards to decodeStatic unless PatchProxy returns a result first.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 239);
    if (proxyResult.isSupported) {
        return (VIPOpenInfo) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
