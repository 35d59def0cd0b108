/*
 * Reads the nested member info record of a member count message: an id, a timestamp and two user
 * records. The user is at tag 3 and the operator at tag 4, and the shared user decoder reads both.
 * MemberCountMessageDecoder calls decodeMemberInfo directly for its tag 6, while decode is the
 * ProtoAdapter entry. Both go through the patch proxy before decoding.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MemberInfoDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35213);
    if (result.isSupported) {
      return (MemberCountMessage.MemberInfo) result.result;
    }
    return decodeMemberInfo(reader);
  }

  public static MemberCountMessage.MemberInfo decodeMemberInfo(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35212);
    if (result.isSupported) {
      return (MemberCountMessage.MemberInfo) result.result;
    }
    MemberCountMessage.MemberInfo instance = new MemberCountMessage.MemberInfo();
    // The token from mark is handed back to reset after the loop. A read that throws skips reset
    // as the exception propagates.
    long token = reader.mark();
    for (;;) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          instance.id = ProtoReaderUtils.readLong(reader);
          break;
        case 2:
          instance.timestamp = ProtoReaderUtils.readLong(reader);
          break;
        case 3:
          instance.user = _User_ProtoDecoder.decodeStatic(reader);
          break;
        case 4:
          instance.operator = _User_ProtoDecoder.decodeStatic(reader);
          break;
        default:
          // Tags other than 1 to 4 are skipped, so extra fields on the wire are ignored.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    return instance;
  }
}
