/*
 * Reads the user wrapper that MemberCountMessageDecoder expects at its tag 5, a record with a
 * single user at tag 1. decodeUserWrapper is the direct entry, and decode is the ProtoAdapter
 * entry. Both ask the patch proxy first.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserWrapperDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35209);
    if (result.isSupported) {
      return (MemberCountMessage.UserWrapper) result.result;
    }
    return decodeUserWrapper(reader);
  }

  /**
   * When a patch handles the call, its result is cast to UserWrapper and returned without running
   * the loop.
   */
  public static MemberCountMessage.UserWrapper decodeUserWrapper(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35208);
    if (result.isSupported) {
      return (MemberCountMessage.UserWrapper) result.result;
    }
    MemberCountMessage.UserWrapper instance = new MemberCountMessage.UserWrapper();
    long token = reader.mark();
    for (;;) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          // If tag 1 repeats, the last user record wins.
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
