/*
 * Decodes a FollowGuideMessage from a protobuf stream. Tags 1 to 7 carry the common header, an
 * image model for the avatar, content and title strings, a 64-bit duration and user id, and an
 * extra string. The nested header and image are parsed in place by their own static decoders,
 * which share the reader.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageMessageDecoder2 implements ProtoAdapter {
  public static ChangeQuickRedirect redirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    // Either PatchProxy check that reports isSupported returns its result before any field is
    // read.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35091);
    if (proxy.isSupported) {
      return (FollowGuideMessage) proxy.result;
    }
    ChangeQuickRedirect redirect2 = redirect;
    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, redirect2, true, 35090);
    if (proxy2.isSupported) {
      return (FollowGuideMessage) proxy2.result;
    }
    // Each decode starts from a fresh object, so fields absent from the stream keep the
    // constructor's values.
    FollowGuideMessage message = new FollowGuideMessage();
    long token = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          // A repeated tag replaces the previous value; nested messages are not merged.
          message.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        case 3:
          message.content = ProtoReaderUtils.decodeString(reader);
          break;
        case 4:
          message.title = ProtoReaderUtils.decodeString(reader);
          break;
        case 5:
          message.duration = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 6:
          message.userId = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 7:
          message.extra = ProtoReaderUtils.decodeString(reader);
          break;
        default:
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    // endMessage must receive the token from beginMessage, so the reader leaves this message's
    // bounds correctly.
    reader.endMessage(token);
    return message;
  }
}
