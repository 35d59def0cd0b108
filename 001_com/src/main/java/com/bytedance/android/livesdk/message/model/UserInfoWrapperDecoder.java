/*
 * Reads the user-info wrapper that MemberCountMessageDecoder expects at its tag 7, a record with a
 * single user at tag 1. decodeUserInfo is the direct entry, and decode is the ProtoAdapter entry.
 * Both ask the patch proxy first.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserInfoWrapperDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35210);
    if (result.isSupported) {
      return (MemberCountMessage.UserInfoWrapper) result.result;
    }
    return decodeUserInfo(reader);
  }

  /**
   * When the proxy reports support, its result is cast to UserInfoWrapper and returned, and the
   * reader is not read here.
   */
  public static MemberCountMessage.UserInfoWrapper decodeUserInfo(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35211);
    if (result.isSupported) {
      return (MemberCountMessage.UserInfoWrapper) result.result;
    }
    MemberCountMessage.UserInfoWrapper instance = new MemberCountMessage.UserInfoWrapper();
    long token = reader.mark();
    for (;;) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          // If tag 1 repeats, each later user record replaces the earlier one.
          instance.user = _User_ProtoDecoder.decodeStatic(reader);
          break;
        default:
          // Every other tag is skipped.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    return instance;
  }
}
