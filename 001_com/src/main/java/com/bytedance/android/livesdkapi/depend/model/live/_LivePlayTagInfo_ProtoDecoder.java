/*
 * Decodes LivePlayTagInfo, mapping tags 2, 3 and 4 to the string fields tag, text and extra. Tag 1
 * has no case, so it goes to skipUnknown along with every other unlisted tag. decode forwards to
 * decodeStatic, and both defer to a patch result when PatchProxy reports one as supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LivePlayTagInfo_ProtoDecoder implements ProtoAdapter<LivePlayTagInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @java.lang.Override
  public LivePlayTagInfo decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LivePlayTagInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40586);
    if (proxy.isSupported) {
      return (LivePlayTagInfo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static LivePlayTagInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LivePlayTagInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40585);
    if (proxy.isSupported) {
      return (LivePlayTagInfo) proxy.result;
    }
    // Each call builds a fresh object. A tag absent from the input leaves that field at its
    // constructor value.
    LivePlayTagInfo livePlayTagInfo = new LivePlayTagInfo();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 2: {
          livePlayTagInfo.tag = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 3: {
          livePlayTagInfo.text = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 4: {
          livePlayTagInfo.extra = ProtoReaderUtils.decodeString(reader);
          break;
        }
        default: {
          // For example, input with tags 1 and 3 sets only text; the tag 1 field is read past and
          // dropped.
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    // Closes the message opened by beginMessage with the same token, once the loop has read to its
    // end.
    reader.endMessage(token);
    return livePlayTagInfo;
  }
}
