/*
 * Decodes LiveNearbyTVInfo from a ProtoReader, reading tag 1 as an int32 into type and tag 2 as a
 * string into text. decode is the adapter entry point and delegates to decodeStatic. Both return
 * early with a patch result when PatchProxy.proxy reports isSupported; otherwise the message is
 * read field by field until the reader reports its end.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LiveNearbyTVInfo_ProtoDecoder implements ProtoAdapter<LiveNearbyTVInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @java.lang.Override
  public LiveNearbyTVInfo decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LiveNearbyTVInfo_ProtoDecoder.changeQuickRedirect;
    // The instance method passes this and false, while decodeStatic passes null and true to match
    // its static form. Each method passes its own numeric constant.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40584);
    if (proxy.isSupported) {
      return (LiveNearbyTVInfo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static LiveNearbyTVInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LiveNearbyTVInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40583);
    if (proxy.isSupported) {
      return (LiveNearbyTVInfo) proxy.result;
    }
    LiveNearbyTVInfo liveNearbyTVInfo = new LiveNearbyTVInfo();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          // A duplicated tag 1 overwrites the earlier type, so only the last one counts.
          liveNearbyTVInfo.type = ProtoReaderUtils.decodeInt32(reader);
          break;
        }
        case 2: {
          liveNearbyTVInfo.text = ProtoReaderUtils.decodeString(reader);
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return liveNearbyTVInfo;
  }
}
