/*
 * Reads a BattleScorePairInRoom message field by field. Tag 1 fills score as a full long, tag 2
 * fills teamId as an int, and anything else is skipped. decodeStatic holds the loop, while the
 * adapter's decode only passes the patch check and then calls it.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _BattleScorePairInRoom_ProtoDecoder implements ProtoAdapter<BattleScorePairInRoom> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BattleScorePairInRoom decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleScorePairInRoom_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40556);
    if (patchProxyResult.isSupported) {
      return (BattleScorePairInRoom) patchProxyResult.result;
    }
    BattleScorePairInRoom inst = new BattleScorePairInRoom();
    long token$ = reader.beginMessage();
    while (true) {
      // nextTag returning -1 is the loop's only exit. Fields may arrive in any order, and a
      // repeated tag overwrites the earlier value.
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 1:
          inst.score = ProtoReaderUtils.decodeInt64(reader);
          break;
        case 2:
          inst.teamId = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        default:
          // Skipping unknown tags lets a message carrying fields this decoder has no case for
          // still decode, with only the known fields stored.
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    reader.endMessage(token$);
    return inst;
  }

  /**
   * Entry point through the ProtoAdapter interface; if no patch answers, it returns exactly what
   * decodeStatic returns.
   */
  @Override
  public final BattleScorePairInRoom decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleScorePairInRoom_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40555);
    if (patchProxyResult.isSupported) {
      return (BattleScorePairInRoom) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}
