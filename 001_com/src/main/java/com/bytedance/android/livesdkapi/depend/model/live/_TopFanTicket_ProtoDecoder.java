/*
 * Decodes a TopFanTicket message, a count plus a user, through the usual tag loop that runs until
 * nextTag returns -1. Tag 2 is a nested user message that _User_ProtoDecoder decodes on the same
 * reader, and other tags are skipped. decode is the ProtoAdapter entry point and delegates to
 * decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _TopFanTicket_ProtoDecoder implements ProtoAdapter<TopFanTicket> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TopFanTicket decodeStatic(ProtoReader reader) throws Exception {
    // When Robust's PatchProxy reports isSupported, its result replaces the decoding below.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 40626);
    if (proxy.isSupported) {
      return (TopFanTicket)proxy.result;
    }
    TopFanTicket value = new TopFanTicket();
    long token$ = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1:
          // count keeps the full 64-bit value and is not narrowed.
          value.count = ProtoReaderUtils.readInt64(reader);
          break;
        case 2:
          // If tag 2 is absent user stays null; if it repeats, the last decoded user wins.
          value.user = _User_ProtoDecoder.decodeStatic(reader);
          break;

        default:
          // Unknown tags are skipped so the loop can move on to the next field.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    // Must use the token from beginMessage so this message's scope closes correctly.
    reader.endMessage(token$);
    return value;
  }

  @Override
  public final TopFanTicket decode(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 40625);
    if (proxy.isSupported) {
      return (TopFanTicket)proxy.result;
    }
    return decodeStatic(reader);
  }
}
