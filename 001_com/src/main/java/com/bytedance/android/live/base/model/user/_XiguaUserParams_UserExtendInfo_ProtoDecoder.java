/*
 * Builds a UserMediaInfo.UserExtendInfo, the value behind tag 7 of UserMediaInfo, from two string
 * tags and one nested RocketSchema. decodeStatic takes a g directly and checks PatchProxy. It
 * keeps the reader.a() value across a loop over reader.b() tags and returns it through
 * reader.a(token) before handing back the result. decode is the b<UserMediaInfo.UserExtendInfo>
 * entry and delegates to decodeStatic.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _XiguaUserParams_UserExtendInfo_ProtoDecoder implements b<UserMediaInfo.UserExtendInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static UserMediaInfo.UserExtendInfo decodeStatic(g reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.base.model.user._XiguaUserParams_UserExtendInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 232);
    if (proxyResult.isSupported) {
      return (UserMediaInfo.UserExtendInfo) proxyResult.result;
    }
    UserMediaInfo.UserExtendInfo _result = new UserMediaInfo.UserExtendInfo();
    long token = reader.a();
    for(int tag; (tag = reader.b()) != -1;) {
      switch(tag) {
        case 1: {
          _result.shareUrl = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 2: {
          _result.rSchemaUrl = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 3: {
          // Tag 3 is decoded by the RocketSchema decoder on the same reader. If the tag is absent,
          // rocketSchemaInfo keeps whatever the UserExtendInfo constructor gave it; if the tag
          // repeats, the last one wins.
          _result.rocketSchemaInfo = com.bytedance.android.live.base.model.user._XiguaUserParams_RocketSchema_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    reader.a(token);
    return _result;
  }

  @Override
  public final UserMediaInfo.UserExtendInfo decode(g reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.base.model.user._XiguaUserParams_UserExtendInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 233);
    if (proxyResult.isSupported) {
      return (UserMediaInfo.UserExtendInfo) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
