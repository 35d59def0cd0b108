/*
 * Decodes one LiveCoreSDKData.Quality, reading tag 1 into name and tag 2 into sdkKey as strings
 * and skipping any other tag. Options decoding calls decodeStatic once for the default quality and
 * once per list entry, so each call must consume exactly one nested message from the shared
 * reader. decode forwards to decodeStatic after the same PatchProxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LiveCoreSDKData_Quality_ProtoDecoder implements ProtoAdapter<LiveCoreSDKData.Quality> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @java.lang.Override
  public LiveCoreSDKData.Quality decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LiveCoreSDKData_Quality_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40582);
    if (proxy.isSupported) {
      return (LiveCoreSDKData.Quality) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static LiveCoreSDKData.Quality decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LiveCoreSDKData_Quality_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40581);
    if (proxy.isSupported) {
      return (LiveCoreSDKData.Quality) proxy.result;
    }
    // Fields whose tags never appear keep whatever value the Quality constructor gives them.
    // Nothing here checks that name or sdkKey were present.
    LiveCoreSDKData.Quality quality = new LiveCoreSDKData.Quality();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          quality.name = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 2: {
          quality.sdkKey = ProtoReaderUtils.decodeString(reader);
          break;
        }
        default: {
          // Skipping rather than failing lets messages that carry fields without a case here still
          // decode.
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return quality;
  }
}
