/*
 * Decodes a FansclubStatisticMessage from a protobuf stream: field 1 is the common message header,
 * 2 a name string and 3 a 64-bit count, and any other tag is skipped. Fields missing from the
 * stream keep whatever the no-arg constructor left in them.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FansclubStatisticMessageDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect redirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    // Two PatchProxy checks run in turn, first for the instance call and then for a static form;
    // either one that reports isSupported returns its result and skips the parse.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35088);
    if (proxy.isSupported) {
      return (FansclubStatisticMessage) proxy.result;
    }
    ChangeQuickRedirect redirect2 = redirect;
    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, redirect2, true, 35089);
    if (proxy2.isSupported) {
      return (FansclubStatisticMessage) proxy2.result;
    }
    FansclubStatisticMessage message = new FansclubStatisticMessage();
    long token = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      } else if (nextTag != 1) {
        if (nextTag != 2) {
          if (nextTag != 3) {
            ProtoReaderUtils.skipUnknown(reader);
          } else {
            message.fansCount = ProtoReaderUtils.decodeInt64(reader);
          }
        } else {
          message.name = ProtoReaderUtils.decodeString(reader);
        }
      } else {
        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
      }
    }
    reader.endMessage(token);
    return message;
  }
}
