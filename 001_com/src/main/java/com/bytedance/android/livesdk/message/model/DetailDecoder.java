/*
 * Reads a GameInviteMessage.DetailInfo from a protobuf stream by walking field tags until the
 * reader reports the end of the message. Tags 7 and 8 hand the same reader to TitleDecoder and
 * ItemDecoder2, which consume those nested messages in place before the loop continues. decode
 * forwards to decodeStatic, so both share one parsing path.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DetailDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect redirect;

  public static GameInviteMessage.DetailInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect redirect2 = redirect;
    // When PatchProxy reports the call as supported, its result is returned and the stream is left
    // untouched.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, redirect2, true, 35103);
    if (proxy.isSupported) {
      return (GameInviteMessage.DetailInfo) proxy.result;
    }
    GameInviteMessage.DetailInfo detail = new GameInviteMessage.DetailInfo();
    long token = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          detail.id = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 2:
          detail.type = ProtoReaderUtils.decodeInt32(reader);
          break;
        case 3:
          detail.score = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 4:
          // The 64-bit value is narrowed to int, which keeps only the low 32 bits: 4294967297
          // becomes 1. Field 5 is narrowed the same way.
          detail.status = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 5:
          detail.rank = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 6:
          detail.content = ProtoReaderUtils.decodeString(reader);
          break;
        case 7:
          detail.titleInfo = TitleDecoder.decodeStatic(reader);
          break;
        case 8:
          detail.itemInfo = ItemDecoder2.decodeStatic(reader);
          break;
        case 9:
          detail.extra = ProtoReaderUtils.decodeString(reader);
          break;
        default:
          // Unknown tags are consumed rather than ignored, so the reader stays aligned on the next
          // field.
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    // Handing back the token from beginMessage closes this message, so an enclosing decoder
    // resumes after it.
    reader.endMessage(token);
    return detail;
  }

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35102);
    if (proxy.isSupported) {
      return (GameInviteMessage.DetailInfo) proxy.result;
    }
    return decodeStatic(reader);
  }
}
