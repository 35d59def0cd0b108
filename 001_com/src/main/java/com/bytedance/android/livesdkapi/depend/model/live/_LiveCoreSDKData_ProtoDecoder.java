/*
 * Decodes the top-level LiveCoreSDKData message. Its only recognised field, tag 1, is handed to
 * the PullData decoder, and every other tag is skipped. decode serves callers that hold a
 * ProtoAdapter instance and forwards to decodeStatic. Both return a patch-supplied result instead
 * when PatchProxy reports one as supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LiveCoreSDKData_ProtoDecoder implements ProtoAdapter<LiveCoreSDKData> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @java.lang.Override
  public LiveCoreSDKData decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LiveCoreSDKData_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40577);
    if (proxy.isSupported) {
      return (LiveCoreSDKData) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static LiveCoreSDKData decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LiveCoreSDKData_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40578);
    if (proxy.isSupported) {
      return (LiveCoreSDKData) proxy.result;
    }
    LiveCoreSDKData liveCoreSDKData = new LiveCoreSDKData();
    // beginMessage returns a token that is handed back to endMessage after the loop. Nested
    // decoders open and close their own tokens on the same reader, so the pairs nest inside this
    // one.
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          liveCoreSDKData.pullData = _LiveCoreSDKData_PullData_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return liveCoreSDKData;
  }
}
