/*
 * Reads a timed text message: common message data, a long id and timestamp, a text string and long
 * flags. decode, the ProtoAdapter entry, defers to the patch proxy or to decodeStatic.
 * decodeStatic checks the proxy again under its own id, then reads fields in a tag loop bracketed
 * by mark and reset.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TimedTextMessageDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35199);
    if (result.isSupported) {
      return (TimedTextMessage) result.result;
    }
    return decodeStatic(reader);
  }

  public static TimedTextMessage decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35198);
    if (result.isSupported) {
      return (TimedTextMessage) result.result;
    }
    TimedTextMessage instance = new TimedTextMessage();
    // The token from mark goes back to reset after the loop. If a read throws, reset is skipped
    // and the exception propagates.
    long token = reader.mark();
    for (;;) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          instance.id = ProtoReaderUtils.readLong(reader);
          break;
        case 3:
          instance.timestamp = ProtoReaderUtils.readLong(reader);
          break;
        case 4:
          // text is the only string field. If tag 4 never appears, text keeps the value the
          // TimedTextMessage constructor leaves.
          instance.text = ProtoReaderUtils.readString(reader);
          break;
        case 5:
          instance.flags = ProtoReaderUtils.readLong(reader);
          break;
        default:
          // Any tag outside 1 to 5 is skipped, so extra wire fields are ignored.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    return instance;
  }
}
