/*
 * Builds a UserMediaInfo, the value User stores in xiguaUserParams, from a tagged message.
 * decodeStatic takes any ProtoReader, passes it through g.of and checks PatchProxy. It then loops
 * over tags until reader.b() returns -1, filling strings, int64 ids and a bool, and hands tag 7 to
 * the UserExtendInfo decoder on the same reader. The value from reader.a() is held across the loop
 * and handed back to reader.a(token) before the result is returned. decode delegates to
 * decodeStatic so the class can serve as a b<UserMediaInfo>.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _XiguaUserParams_ProtoDecoder implements b<UserMediaInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static UserMediaInfo decodeStatic(com.bytedance.android.tools.pbadapter.runtime.ProtoReader anyReader) throws Exception {
    g reader = g.of(anyReader);
    ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.base.model.user._XiguaUserParams_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 228);
    if (proxyResult.isSupported) {
      return (UserMediaInfo) proxyResult.result;
    }
    UserMediaInfo _result = new UserMediaInfo();
    long token = reader.a();
    // Tags may arrive in any order; a repeated tag overwrites the earlier value, and any tag
    // outside 1 to 7 is skipped through skipUnknown.
    for(int tag; (tag = reader.b()) != -1;) {
      switch(tag) {
        case 1: {
          _result.userAuthInfo = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 2: {
          _result.ugcPublishMediaId = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 3: {
          _result.mediaId = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        case 4: {
          _result.authorDesc = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 5: {
          _result.description = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 6: {
          _result.userVerified = ProtoReaderUtils.decodeBool(reader);
          break;
        }
        case 7: {
          // The nested decoder's decodeStatic takes a g, so the reader that g.of already returned
          // is passed straight through.
          _result.userExtendInfo = com.bytedance.android.live.base.model.user._XiguaUserParams_UserExtendInfo_ProtoDecoder.decodeStatic(reader);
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
  public final UserMediaInfo decode(g reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = com.bytedance.android.live.base.model.user._XiguaUserParams_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 229);
    if (proxyResult.isSupported) {
      return (UserMediaInfo) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
