/*
 * Decodes a BattleTask message that has one field, name at tag 1, read as a 32-bit value. Every
 * other tag is skipped. decode hands off to decodeStatic unless a patch answers first.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _BattleTask_ProtoDecoder implements ProtoAdapter<BattleTask> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BattleTask decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleTask_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40563);
    if (patchProxyResult.isSupported) {
      return (BattleTask) patchProxyResult.result;
    }
    BattleTask inst = new BattleTask();
    // For an empty message, nextTag returns -1 at once, so the result is a fresh BattleTask with
    // name untouched.
    long token$ = reader.beginMessage();
    while (true) {
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 1:
          // Unlike the sibling decoders that read a 64-bit varint and cast it, this reads the
          // value directly with decodeInt32, so no explicit narrowing appears here.
          inst.name = ProtoReaderUtils.decodeInt32(reader);
          break;
        default:
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    reader.endMessage(token$);
    return inst;
  }

  /**
   * Same pass-through as decodeStatic, guarded by its own patch slot.
   */
  @Override
  public final BattleTask decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleTask_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40564);
    if (patchProxyResult.isSupported) {
      return (BattleTask) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}
