/*
 * Parses a UserGiftMessage.GiftInfo from a protobuf stream: a gift type int, combo and group
 * flags, and an icon URL string, on tags 1 to 4. decode is the ProtoAdapter entry point and
 * delegates to decodeStatic, which UserGiftMessageDecoder also calls directly for its tag 8.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftInfoDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect redirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35096);
    if (proxy.isSupported) {
      return (UserGiftMessage.GiftInfo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static UserGiftMessage.GiftInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect redirect2 = redirect;
    // A supported PatchProxy result replaces the parse and leaves the reader where it was.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, redirect2, true, 35097);
    if (proxy.isSupported) {
      return (UserGiftMessage.GiftInfo) proxy.result;
    }
    UserGiftMessage.GiftInfo info = new UserGiftMessage.GiftInfo();
    long token = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      } else if (nextTag != 1) {
        if (nextTag != 2) {
          if (nextTag != 3) {
            if (nextTag != 4) {
              ProtoReaderUtils.skipUnknown(reader);
            } else {
              info.iconUrl = ProtoReaderUtils.decodeString(reader);
            }
          } else {
            info.isGroup = ProtoReaderUtils.decodeBool(reader);
          }
        } else {
          info.isCombo = ProtoReaderUtils.decodeBool(reader);
        }
      } else {
        info.giftType = ProtoReaderUtils.decodeInt32(reader);
      }
    }
    // endMessage takes the token from beginMessage, so the caller's position in an enclosing
    // message is restored.
    reader.endMessage(token);
    return info;
  }
}
