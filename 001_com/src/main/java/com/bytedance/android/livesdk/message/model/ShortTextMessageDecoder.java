/*
 * Decodes a ShortTextMessage from a protobuf stream: tag 1 is the common message header, parsed by
 * its own static decoder, and tag 2 is the text string. Other tags are skipped.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ShortTextMessageDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect redirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    // Two PatchProxy checks, instance then static, can each short-circuit the parse with their
    // result.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35092);
    if (proxy.isSupported) {
      return (ShortTextMessage) proxy.result;
    }
    ChangeQuickRedirect redirect2 = redirect;
    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, redirect2, true, 35093);
    if (proxy2.isSupported) {
      return (ShortTextMessage) proxy2.result;
    }
    ShortTextMessage message = new ShortTextMessage();
    long token = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      } else if (nextTag != 1) {
        if (nextTag != 2) {
          ProtoReaderUtils.skipUnknown(reader);
        } else {
          message.text = ProtoReaderUtils.decodeString(reader);
        }
      } else {
        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
      }
    }
    // The token from beginMessage goes back to endMessage to close this message's bounds.
    reader.endMessage(token);
    return message;
  }
}
