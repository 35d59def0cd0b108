/*
 * Builds a UserGiftMessage from a protobuf stream: the common header, gift id and count, sender
 * and receiver users, a content string, gift info, a log id and public-area data. Nested fields
 * are decoded in place by their static decoders, with GiftInfoDecoder reading the gift info on tag
 * 8. Unrecognised tags are skipped so the loop stays aligned.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserGiftMessageDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect redirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    // Instance and static PatchProxy checks run first; a supported result from either ends the
    // call.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35099);
    if (proxy.isSupported) {
      return (UserGiftMessage) proxy.result;
    }
    ChangeQuickRedirect redirect2 = redirect;
    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, redirect2, true, 35098);
    if (proxy2.isSupported) {
      return (UserGiftMessage) proxy2.result;
    }
    UserGiftMessage message = new UserGiftMessage();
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
          message.giftId = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 3:
          message.count = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 4:
          message.fromUser = _User_ProtoDecoder.decodeStatic(reader);
          break;
        case 5:
          message.toUser = _User_ProtoDecoder.decodeStatic(reader);
          break;
        case 6:
          message.content = ProtoReaderUtils.decodeString(reader);
          break;
        // Tag 7 has no case, so it falls to the default branch and is skipped like an unknown
        // field.
        case 8:
          message.giftInfo = GiftInfoDecoder.decodeStatic(reader);
          break;
        case 9:
          message.logId = ProtoReaderUtils.decodeString(reader);
          break;
        case 10:
          message.publicAreaCommon = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
          break;
        default:
          // skipUnknown consumes the field, so the next nextTag call starts at the following
          // field.
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    // Returning the beginMessage token to endMessage closes this message's bounds for any
    // enclosing decoder.
    reader.endMessage(token);
    return message;
  }
}
