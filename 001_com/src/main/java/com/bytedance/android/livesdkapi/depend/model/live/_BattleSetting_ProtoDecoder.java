/*
 * Builds a BattleSetting from a message whose handled tags run from 2 to 11. Tag 1 and any tag
 * above 11 go to skipUnknown. The fields mix four readings: longs for title, startTime, id, icon
 * and url; an int narrowed from a long for durationSeconds; booleans for enabled, tag and order;
 * and a string for extra. Control runs from decode through the patch check to decodeStatic, then
 * the tag loop, then endMessage.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _BattleSetting_ProtoDecoder implements ProtoAdapter<BattleSetting> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BattleSetting decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleSetting_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40562);
    if (patchProxyResult.isSupported) {
      return (BattleSetting) patchProxyResult.result;
    }
    BattleSetting inst = new BattleSetting();
    long token$ = reader.beginMessage();
    while (true) {
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 2:
          inst.title = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 3:
          // the battle's start (ms, server time) and, at tag 4, its length in seconds
          inst.startTime = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 4:
          // Only the low 32 bits are kept, so a value past Integer.MAX_VALUE wraps: 2147483648
          // becomes -2147483648.
          inst.durationSeconds = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 5:
          inst.enabled = ProtoReaderUtils.decodeBool(reader);
          break;
        case 6:
          inst.id = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 7:
          inst.icon = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 8:
          inst.tag = ProtoReaderUtils.decodeBool(reader);
          break;
        case 9:
          inst.url = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 10:
          // A repeated tag 10 replaces the earlier text rather than appending to it.
          inst.extra = ProtoReaderUtils.decodeString(reader);
          break;
        case 11:
          inst.order = ProtoReaderUtils.decodeBool(reader);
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
   * Adapter method. It passes this as the receiver and false as the static flag, which is how the
   * patch proxy tells this call apart from decodeStatic's.
   */
  @Override
  public final BattleSetting decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleSetting_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40561);
    if (patchProxyResult.isSupported) {
      return (BattleSetting) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}
