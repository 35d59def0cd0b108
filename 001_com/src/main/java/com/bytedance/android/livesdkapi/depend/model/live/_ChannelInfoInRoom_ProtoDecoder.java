/*
 * Reads a ChannelInfoInRoom message, storing tags 1, 2 and 3 into id, type and status, each
 * narrowed from a 64-bit varint to int. Other tags are skipped. The tag mapping and loop match the
 * ChannelInfo decoder, so a change to one message's fields may need the same change in the other.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _ChannelInfoInRoom_ProtoDecoder implements ProtoAdapter<ChannelInfoInRoom> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ChannelInfoInRoom decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _ChannelInfoInRoom_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40568);
    if (patchProxyResult.isSupported) {
      return (ChannelInfoInRoom) patchProxyResult.result;
    }
    ChannelInfoInRoom inst = new ChannelInfoInRoom();
    long token$ = reader.beginMessage();
    while (true) {
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 1:
          // Narrowing keeps the low 32 bits, so a negative value that fits in an int survives: -7
          // read as a long stays -7 after the cast.
          inst.id = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 2:
          inst.type = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 3:
          inst.status = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        default:
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    // Pairs with beginMessage through token$; the decoded object is returned only after the
    // message is closed.
    reader.endMessage(token$);
    return inst;
  }

  /**
   * Adapter form; on a missed patch it returns decodeStatic's fresh instance.
   */
  @Override
  public final ChannelInfoInRoom decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _ChannelInfoInRoom_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40567);
    if (patchProxyResult.isSupported) {
      return (ChannelInfoInRoom) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}
