/*
 * Decodes MatchInfo.FollowBtnSkin, a message of three strings: tag 1 goes to textColor, tag 2 to
 * backgroundColor and tag 3 to borderColor. MatchSkinInfo decoding calls decodeStatic twice on the
 * same reader, once for the unfollowed skin and once for the followed one, so each call must
 * consume only its own nested message. decode is the ProtoAdapter form and forwards to
 * decodeStatic unless a supported patch result is returned first.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _MatchInfo_FollowBtnSkin_ProtoDecoder implements ProtoAdapter<MatchInfo.FollowBtnSkin> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @java.lang.Override
  public MatchInfo.FollowBtnSkin decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _MatchInfo_FollowBtnSkin_ProtoDecoder.changeQuickRedirect;
    // When proxy.isSupported is true, the patch's result is cast and returned, and this method
    // does not read from the reader.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40587);
    if (proxy.isSupported) {
      return (MatchInfo.FollowBtnSkin) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static MatchInfo.FollowBtnSkin decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _MatchInfo_FollowBtnSkin_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40588);
    if (proxy.isSupported) {
      return (MatchInfo.FollowBtnSkin) proxy.result;
    }
    MatchInfo.FollowBtnSkin followBtnSkin = new MatchInfo.FollowBtnSkin();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          // Strings are stored exactly as decoded; this decoder does not parse them or check them
          // as colours.
          followBtnSkin.textColor = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 2: {
          followBtnSkin.backgroundColor = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 3: {
          followBtnSkin.borderColor = ProtoReaderUtils.decodeString(reader);
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return followBtnSkin;
  }
}
