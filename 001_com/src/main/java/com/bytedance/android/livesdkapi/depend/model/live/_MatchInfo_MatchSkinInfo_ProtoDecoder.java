/*
 * Decodes MatchInfo.MatchSkinInfo, which has eleven fields: two nested FollowBtnSkin messages,
 * five strings named as colours, a schemaUrl string and three ImageModel messages. Nested values
 * are read by calling the other decoders' static methods on the same reader, so each one opens and
 * closes its own message inside this one. The MatchInfo decoder reaches this class through
 * decodeStatic, and decode serves generic ProtoAdapter callers. As elsewhere, an installed patch
 * can supply the result first.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _MatchInfo_MatchSkinInfo_ProtoDecoder implements ProtoAdapter<MatchInfo.MatchSkinInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @java.lang.Override
  public MatchInfo.MatchSkinInfo decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _MatchInfo_MatchSkinInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40589);
    if (proxy.isSupported) {
      return (MatchInfo.MatchSkinInfo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static MatchInfo.MatchSkinInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _MatchInfo_MatchSkinInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40590);
    if (proxy.isSupported) {
      return (MatchInfo.MatchSkinInfo) proxy.result;
    }
    MatchInfo.MatchSkinInfo matchSkinInfo = new MatchInfo.MatchSkinInfo();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          // Tags 1 and 2 use the same decoder and differ only in which field receives the result.
          // Swapping the case numbers would swap the followed and unfollowed skins.
          matchSkinInfo.unfollowedSkin = _MatchInfo_FollowBtnSkin_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 2: {
          matchSkinInfo.followedSkin = _MatchInfo_FollowBtnSkin_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 3: {
          matchSkinInfo.textColor = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 4: {
          matchSkinInfo.backgroundColor = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 5: {
          matchSkinInfo.borderColor = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 6: {
          matchSkinInfo.highlightColor = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 7: {
          matchSkinInfo.secondaryColor = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 8: {
          // Tags 8, 9 and 11 each hold an ImageModel message, read by the ImageModel decoder from
          // the base model package.
          matchSkinInfo.backgroundImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 9: {
          matchSkinInfo.foregroundImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 10: {
          // Tag 10 sits between the image tags but is a plain string, not a nested message.
          matchSkinInfo.schemaUrl = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 11: {
          matchSkinInfo.iconImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          // Any tag outside 1 to 11 is skipped, so the message still decodes when it carries
          // fields this class has no case for.
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return matchSkinInfo;
  }
}
