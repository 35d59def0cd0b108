/*
 * Decodes MatchInfo, whose single recognised field, tag 1, is a MatchSkinInfo message. That
 * message is read through its decoder's static method, which in turn reads FollowBtnSkin and
 * ImageModel messages. decode forwards to decodeStatic after the PatchProxy check that lets a
 * supported patch return its own result.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _MatchInfo_ProtoDecoder implements ProtoAdapter<MatchInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @java.lang.Override
  public MatchInfo decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _MatchInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40592);
    if (proxy.isSupported) {
      return (MatchInfo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static MatchInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _MatchInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40591);
    if (proxy.isSupported) {
      return (MatchInfo) proxy.result;
    }
    // If tag 1 never appears, skinInfo keeps its constructor value. If it appears more than once,
    // the last one wins.
    MatchInfo matchInfo = new MatchInfo();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          matchInfo.skinInfo = _MatchInfo_MatchSkinInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    // Closes the message opened by beginMessage with the same token, after the loop has read up to
    // its end.
    reader.endMessage(token);
    return matchInfo;
  }
}
