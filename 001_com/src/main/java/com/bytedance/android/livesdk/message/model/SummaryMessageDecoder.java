/*
 * Decodes a GameInviteMessage from a protobuf stream and sits at the top of the invite decoders.
 * Tag 1 is the common header and tag 4 an extra string. Tag 2 goes to StatsDecoder for the invite
 * info, and tag 3 goes to DetailDecoder, which in turn calls TitleDecoder and ItemDecoder2.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SummaryMessageDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect redirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    // An instance check and then a static PatchProxy check may each return a prepared message and
    // skip the parse.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35105);
    if (proxy.isSupported) {
      return (GameInviteMessage) proxy.result;
    }
    ChangeQuickRedirect redirect2 = redirect;
    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, redirect2, true, 35104);
    if (proxy2.isSupported) {
      return (GameInviteMessage) proxy2.result;
    }
    GameInviteMessage gameInviteMessage = new GameInviteMessage();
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
              gameInviteMessage.extra = ProtoReaderUtils.decodeString(reader);
            }
          } else {
            gameInviteMessage.detailInfo = DetailDecoder.decodeStatic(reader);
          }
        } else {
          gameInviteMessage.inviteInfo = StatsDecoder.decodeStatic(reader);
        }
      } else {
        gameInviteMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
      }
    }
    // The token pairs this endMessage with the beginMessage above.
    reader.endMessage(token);
    return gameInviteMessage;
  }
}
