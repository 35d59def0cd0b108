/*
 * Decodes one StealTowerData message from a ProtoReader, reading only field 1 into towerCount and
 * skipping every other field. decode serves callers that hold the ProtoAdapter instance and
 * forwards to decodeStatic, which other decoders can call directly for nested messages. Both
 * methods first ask the patch proxy whether an installed patch replaces them.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _BattleMode_StealTowerData_ProtoDecoder implements ProtoAdapter<BattleMode.StealTowerData> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BattleMode.StealTowerData decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleMode_StealTowerData_ProtoDecoder.changeQuickRedirect;
    // When a patch is installed for this method, PatchProxy returns its result with isSupported
    // set and the decoding below never runs; the null receiver and the true flag mark the call as
    // static.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40554);
    if (patchProxyResult.isSupported) {
      return (BattleMode.StealTowerData) patchProxyResult.result;
    }
    BattleMode.StealTowerData inst = new BattleMode.StealTowerData();
    // The token from beginMessage is handed back to endMessage after the last field, so this
    // message's bounds are opened and closed as a pair around the loop.
    long token$ = reader.beginMessage();
    while (true) {
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 1:
          // The varint is read as 64 bits and then narrowed, so only its low 32 bits survive: a
          // wire value of 4294967297 becomes 1.
          inst.towerCount = (int) ProtoReaderUtils.decodeInt64(reader);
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
  public final BattleMode.StealTowerData decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleMode_StealTowerData_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40553);
    if (patchProxyResult.isSupported) {
      return (BattleMode.StealTowerData) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}
