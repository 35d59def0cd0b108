/*
 * Decodes a BurstInfo message. Tags 1 to 3 fill id, title and text as longs, and tag 4 is a nested
 * image decoded by the shared ImageModel decoder on the same reader. Unknown tags are skipped.
 * decode reaches the loop through decodeStatic after the patch check.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _BurstInfo_ProtoDecoder implements ProtoAdapter<BurstInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BurstInfo decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BurstInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40566);
    if (patchProxyResult.isSupported) {
      return (BurstInfo) patchProxyResult.result;
    }
    BurstInfo inst = new BurstInfo();
    long token$ = reader.beginMessage();
    while (true) {
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 1:
          inst.id = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 2:
          inst.title = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 3:
          inst.text = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 4:
          // The nested decoder gets the same reader at this field, and the loop then continues
          // with the next BurstInfo tag. A second tag 4 replaces the image object instead of
          // merging into it.
          inst.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        default:
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    // Closes the message opened with token$ for this BurstInfo, after any nested image has already
    // been read.
    reader.endMessage(token$);
    return inst;
  }

  @Override
  public final BurstInfo decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BurstInfo_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40565);
    if (patchProxyResult.isSupported) {
      return (BurstInfo) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}
