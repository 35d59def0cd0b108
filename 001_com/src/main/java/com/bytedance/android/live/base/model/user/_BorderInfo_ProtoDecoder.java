/*
 * Builds a UserLevelBadge from a protobuf message with two fields: tag 1 is an icon image read by
 * _ImageModel_ProtoDecoder.decodeStatic on the same reader, and tag 2 is a 64-bit level. decode is
 * the ProtoAdapter entry point and delegates to decodeStatic, and both first let PatchProxy supply
 * a patched result.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _BorderInfo_ProtoDecoder implements ProtoAdapter<UserLevelBadge> {
  public static UserLevelBadge decodeStatic(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 205);
    if (proxyResult.isSupported) {
      return (UserLevelBadge) proxyResult.result;
    }
    com.bytedance.android.live.base.model.user.UserLevelBadge result = new com.bytedance.android.live.base.model.user.UserLevelBadge();

    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1: {
          reader.endMessage(token);
          // Tag -1 ends the message; icon is null and level 0 when their tags were absent.
          return result;
        }
        case 1: {
          result.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 2: {
          // Unlike the int level in UserLevelInfo, this value is stored without a narrowing cast.
          result.level = ProtoReaderUtils.decodeInt64(reader);
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
        }
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final UserLevelBadge decode(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 204);
    if (proxyResult.isSupported) {
      return (UserLevelBadge) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
