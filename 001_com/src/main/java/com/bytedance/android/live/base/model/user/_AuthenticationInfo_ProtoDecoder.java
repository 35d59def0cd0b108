/*
 * Builds an AuthenticationInfo from a protobuf message: tags 1 and 2 are strings for customVerify
 * and enterpriseVerifyReason, and tag 3 is a nested image read by
 * _ImageModel_ProtoDecoder.decodeStatic into authenticationBadge. decode is the ProtoAdapter entry
 * point that delegates to decodeStatic, and both let PatchProxy return a patched result first.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _AuthenticationInfo_ProtoDecoder implements ProtoAdapter<AuthenticationInfo> {
  public static AuthenticationInfo decodeStatic(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 200);
    if (proxyResult.isSupported) {
      return (AuthenticationInfo) proxyResult.result;
    }
    com.bytedance.android.live.base.model.user.AuthenticationInfo result = new com.bytedance.android.live.base.model.user.AuthenticationInfo();

    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1: {
          reader.endMessage(token);
          // Any of the three fields missing from the message is left null, since the object starts
          // with Java defaults and only matching tags assign.
          return result;
        }
        case 1: {
          result.customVerify = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 2: {
          result.enterpriseVerifyReason = ProtoReaderUtils.decodeString(reader);
          break;
        }
        case 3: {
          result.authenticationBadge = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        // Tags other than 1 to 3 are skipped, and the loop goes on until tag -1.
        default: {
          ProtoReaderUtils.skipUnknown(reader);
        }
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final AuthenticationInfo decode(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 201);
    if (proxyResult.isSupported) {
      return (AuthenticationInfo) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
