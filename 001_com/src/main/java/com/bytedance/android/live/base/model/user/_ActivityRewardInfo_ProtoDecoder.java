/*
 * Builds an ActivityRewardInfo from a protobuf message, decoding tag 1 into icon and tag 2 into
 * badge, each a nested image message read by _ImageModel_ProtoDecoder.decodeStatic on the same
 * reader. decode is the adapter entry point and delegates to decodeStatic; both first let
 * PatchProxy supply a patched result. The loop ends only at tag -1, after endMessage receives the
 * token from beginMessage.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _ActivityRewardInfo_ProtoDecoder implements ProtoAdapter<ActivityRewardInfo> {
  public static ActivityRewardInfo decodeStatic(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 195);
    if (proxyResult.isSupported) {
      return (ActivityRewardInfo) proxyResult.result;
    }
    com.bytedance.android.live.base.model.user.ActivityRewardInfo result = new com.bytedance.android.live.base.model.user.ActivityRewardInfo();

    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1: {
          reader.endMessage(token);
          return result;
        }
        case 1: {
          // The nested call reads from the same reader before this loop asks for the next tag; a
          // second tag 1 replaces the first image.
          result.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 2: {
          result.badge = _ImageModel_ProtoDecoder.decodeStatic(reader);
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
  public final ActivityRewardInfo decode(final ProtoReader reader) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 194);
    if (proxyResult.isSupported) {
      return (ActivityRewardInfo) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
