/*
 * Decodes a ChannelInfo message with the same three int fields as the in-room variant: id at tag
 * 1, type at 2 and status at 3. decodeStatic does the reading and can be called by other decoders
 * for nested fields. decode adds only the ProtoAdapter entry and its own patch check.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _ChannelInfo_ProtoDecoder implements ProtoAdapter<ChannelInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ChannelInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _ChannelInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40570);
    if (patchProxyResult.isSupported) {
      return (ChannelInfo) patchProxyResult.result;
    }
    ChannelInfo inst = new ChannelInfo();
    long token$ = reader.beginMessage();
    // The loop expects no fixed field order. Fields can appear in any order, and the last value
    // for a repeated tag wins.
    while (true) {
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 1:
          inst.id = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 2:
          inst.type = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 3:
          // status is narrowed the same way as id and type, so only the low 32 bits of the varint
          // are kept.
          inst.status = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        default:
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    reader.endMessage(token$);
    return inst;
  }

  @Override
  public final ChannelInfo decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _ChannelInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40569);
    if (patchProxyResult.isSupported) {
      return (ChannelInfo) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}
