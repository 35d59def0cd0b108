/*
 * Decodes a BattleSettingInRoom message, mapping tags 1, 2 and 4 to 8 onto its fields with one
 * switch case each. Tag 3 has no case, so like any unknown tag it is skipped rather than stored.
 * mode is the only field narrowed to int. roomId, duration, name, rate and limit keep the full 64
 * bits, and enabled is read as a bool. decode reaches the same loop through decodeStatic once the
 * patch proxy declines.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _BattleSettingInRoom_ProtoDecoder implements ProtoAdapter<BattleSettingInRoom> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BattleSettingInRoom decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleSettingInRoom_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40560);
    if (patchProxyResult.isSupported) {
      return (BattleSettingInRoom) patchProxyResult.result;
    }
    BattleSettingInRoom inst = new BattleSettingInRoom();
    long token$ = reader.beginMessage();
    while (true) {
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 1:
          inst.roomId = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 2:
          inst.mode = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 4:
          inst.duration = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 5:
          // If tag 5 never appears, enabled keeps the value the new instance started with, because
          // the loop assigns only the fields it sees.
          inst.enabled = ProtoReaderUtils.decodeBool(reader);
          break;
        case 6:
          inst.name = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 7:
          inst.rate = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 8:
          inst.limit = ProtoReaderUtils.decodeInt64(reader);
          break;
        default:
          // A tag 3 field lands here and is consumed without touching inst.
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    reader.endMessage(token$);
    return inst;
  }

  /**
   * Instance form required by ProtoAdapter. Its patch slot is checked separately from
   * decodeStatic's, so a patch can replace either method on its own.
   */
  @Override
  public final BattleSettingInRoom decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleSettingInRoom_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40559);
    if (patchProxyResult.isSupported) {
      return (BattleSettingInRoom) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}
