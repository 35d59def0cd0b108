/*
 * Builds a UserLevelType from a protobuf message where only tag 1 is read, into level as a 64-bit
 * value, and every other tag is skipped. decode is the ProtoAdapter entry point and just delegates
 * to decodeStatic, and both first let PatchProxy return a patched result.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _AnchorInfo_ProtoDecoder implements ProtoAdapter<UserLevelType> {
  public static UserLevelType decodeStatic(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 196);
    if (proxyResult.isSupported) {
      return (UserLevelType) proxyResult.result;
    }
    com.bytedance.android.live.base.model.user.UserLevelType result = new com.bytedance.android.live.base.model.user.UserLevelType();

    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      switch(tag) {
        // Tag -1 marks the end of the message; the token from beginMessage goes back to endMessage
        // before the object is returned, with level still 0 if tag 1 never came.
        case -1: {
          reader.endMessage(token);
          return result;
        }
        case 1: {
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
  public final UserLevelType decode(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 197);
    if (proxyResult.isSupported) {
      return (UserLevelType) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
