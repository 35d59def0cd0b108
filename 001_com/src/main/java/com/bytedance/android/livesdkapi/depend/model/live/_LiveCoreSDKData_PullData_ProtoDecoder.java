/*
 * Decodes LiveCoreSDKData.PullData, reading tag 1 as a string into streamData and tag 2 as a
 * nested Options message, which in turn fills the quality list. It sits between the top-level
 * LiveCoreSDKData decoder and the Options decoder, and all of them share one ProtoReader. As in
 * the sibling decoders, decode forwards to decodeStatic unless a Robust patch result is supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LiveCoreSDKData_PullData_ProtoDecoder implements ProtoAdapter<LiveCoreSDKData.PullData> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @java.lang.Override
  public LiveCoreSDKData.PullData decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LiveCoreSDKData_PullData_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40579);
    if (proxy.isSupported) {
      return (LiveCoreSDKData.PullData) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static LiveCoreSDKData.PullData decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LiveCoreSDKData_PullData_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40580);
    if (proxy.isSupported) {
      return (LiveCoreSDKData.PullData) proxy.result;
    }
    LiveCoreSDKData.PullData pullData = new LiveCoreSDKData.PullData();
    long token = reader.beginMessage();
    while (true) {
      // The loop runs until nextTag gives -1, which this code treats as the end of the current
      // message. A repeated tag overwrites the earlier value, so the last streamData or options on
      // the wire wins.
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          pullData.streamData = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 2: {
          pullData.options = _LiveCoreSDKData_Options_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return pullData;
  }
}
