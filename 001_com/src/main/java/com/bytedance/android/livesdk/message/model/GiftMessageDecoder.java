/*
 * Builds a gift message from a protobuf stream, filling twelve tagged fields: the common header,
 * several 64-bit ids and counts, sender and receiver users, the gift detail, a log id and
 * public-area data. Nested fields are parsed by handing the same reader to the matching static
 * decoders, each of which consumes its own message before the loop reads the next tag. Tags
 * outside 1 to 12 are skipped.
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

public final class GiftMessageDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect redirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    // The instance-level check and then the static PatchProxy check may each return a prepared
    // result, in which case nothing is read from the stream.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35095);
    if (proxy.isSupported) {
      return (GiftMessage) proxy.result;
    }
    ChangeQuickRedirect redirect2 = redirect;
    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, redirect2, true, 35094);
    if (proxy2.isSupported) {
      return (GiftMessage) proxy2.result;
    }
    // The object created is a GiftMessage2, assignable to GiftMessage, so callers receive that
    // subtype through the GiftMessage return.
    GiftMessage message = new GiftMessage2();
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
          message.fanTicketCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 4:
          message.repeatCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 5:
          message.comboCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 6:
          message.groupId = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 7:
          // Tags 7 and 8 both go through the user decoder; if either tag is absent, that field
          // keeps the constructor's value.
          message.fromUser = _User_ProtoDecoder.decodeStatic(reader);
          break;
        case 8:
          message.toUser = _User_ProtoDecoder.decodeStatic(reader);
          break;
        case 9:
          message.giftDetail = com.bytedance.android.livesdk.gift.model.decoder.GiftDetailDecoder.decodeStatic(reader);
          break;
        case 10:
          message.groupCount = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 11:
          message.logId = ProtoReaderUtils.decodeString(reader);
          break;
        case 12:
          message.publicAreaCommon = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
          break;
        default:
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    // Closing with the token from beginMessage keeps an enclosing decoder aligned.
    reader.endMessage(token);
    return message;
  }
}
