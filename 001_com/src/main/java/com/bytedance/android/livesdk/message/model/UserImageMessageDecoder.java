/*
 * Reads a user image message: common message data at tag 1, a user record at tag 2 and an image
 * model at tag 3. Each of these goes to its own generated decoder on the same reader. decode, the
 * ProtoAdapter entry, defers to the patch proxy or to decodeStatic, which checks the proxy again
 * before its tag loop bracketed by mark and reset.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserImageMessageDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35193);
    if (result.isSupported) {
      return (UserImageMessage) result.result;
    }
    return decodeStatic(reader);
  }

  public static UserImageMessage decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35192);
    if (result.isSupported) {
      return (UserImageMessage) result.result;
    }
    // Each call builds a fresh instance, and a field is set only when its tag shows up on the
    // wire.
    UserImageMessage instance = new UserImageMessage();
    long token = reader.mark();
    for (;;) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          // The nested decoders consume their whole submessage before control returns to this
          // loop.
          instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          instance.user = _User_ProtoDecoder.decodeStatic(reader);
          break;
        case 3:
          instance.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        default:
          // Unknown tags are skipped; a repeated known tag replaces the earlier object.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    return instance;
  }
}
