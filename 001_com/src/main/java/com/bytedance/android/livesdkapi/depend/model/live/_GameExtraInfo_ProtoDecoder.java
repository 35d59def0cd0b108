/*
 * Decodes a GameExtraInfo message whose six tags alternate between strings (title, subtitle,
 * description and url) and longs (count and score). Unlike most decoders here, no field is
 * narrowed to int. Tags past 6 are skipped. decode passes through the patch check and then returns
 * decodeStatic's result.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _GameExtraInfo_ProtoDecoder implements ProtoAdapter<GameExtraInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static GameExtraInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _GameExtraInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40574);
    if (patchProxyResult.isSupported) {
      return (GameExtraInfo) patchProxyResult.result;
    }
    GameExtraInfo inst = new GameExtraInfo();
    long token$ = reader.beginMessage();
    while (true) {
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 1:
          // If a string tag is missing, its field keeps the new instance's starting value, because
          // the decoder assigns only the tags it reads.
          inst.title = ProtoReaderUtils.decodeString(reader);
          break;
        case 2:
          inst.subtitle = ProtoReaderUtils.decodeString(reader);
          break;
        case 3:
          // count and score are stored as full longs with no cast, so large values keep all 64
          // bits.
          inst.count = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 4:
          inst.description = ProtoReaderUtils.decodeString(reader);
          break;
        case 5:
          inst.score = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 6:
          inst.url = ProtoReaderUtils.decodeString(reader);
          break;
        default:
          // Tags 7 and above, and tag 0 if the reader ever yields it, are consumed here without
          // changing inst.
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    reader.endMessage(token$);
    return inst;
  }

  /**
   * Adapter method with its own patch slot, separate from decodeStatic's.
   */
  @Override
  public final GameExtraInfo decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _GameExtraInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40573);
    if (patchProxyResult.isSupported) {
      return (GameExtraInfo) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}
