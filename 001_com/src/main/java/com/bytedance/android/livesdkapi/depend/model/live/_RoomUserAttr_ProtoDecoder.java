/*
 * Reads one protobuf message from a ProtoReader into a new RoomUserAttr, storing tags 1, 3, 4 and
 * 5 as 64-bit integers and tag 2 as a string. The instance method decode and the static
 * decodeStatic each first ask PatchProxy whether a replacement handles the call. Otherwise decode
 * forwards to decodeStatic, which does the parsing.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _RoomUserAttr_ProtoDecoder implements ProtoDecoder<RoomUserAttr> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Brackets the tag loop with beginMessage and endMessage, passing back the same token, and stops
   * when nextTag returns -1. A repeated tag overwrites the earlier value, and a tag that never
   * appears leaves its field as the constructor set it.
   */
  public static RoomUserAttr decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40612);
    if (proxy.isSupported) {
      return (RoomUserAttr) proxy.result;
    }
    RoomUserAttr _RoomUserAttr = new RoomUserAttr();
    long token = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag != -1) {
        switch (nextTag) {
          case 1:
            _RoomUserAttr.first = ProtoReaderUtils.decodeInt64(reader);
            break;
          case 2:
            _RoomUserAttr.second = ProtoReaderUtils.decodeString(reader);
            break;
          case 3:
            _RoomUserAttr.third = ProtoReaderUtils.decodeInt64(reader);
            break;
          case 4:
            _RoomUserAttr.fourth = ProtoReaderUtils.decodeInt64(reader);
            break;
          case 5:
            _RoomUserAttr.fifth = ProtoReaderUtils.decodeInt64(reader);
            break;
          default:
            // Unknown tags are skipped, so a message that carries extra fields still decodes.
            ProtoReaderUtils.skipUnknown(reader);
            break;
        }
      } else {
        reader.endMessage(token);
        return _RoomUserAttr;
      }
    }
  }

  @Override
  public final RoomUserAttr decode(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40611);
    return proxy.isSupported ? (RoomUserAttr) proxy.result : decodeStatic(reader);
  }
}
