/*
 * Turns a BattleScorePair message into an object, with tag 1 holding teamId and tag 2 holding
 * score, the reverse numbering of the in-room pair. Any other tag is skipped. Fields that never
 * appear keep whatever value the freshly built instance starts with. Both methods defer to a patch
 * when one is installed.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _BattleScorePair_ProtoDecoder implements ProtoAdapter<BattleScorePair> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BattleScorePair decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleScorePair_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40558);
    if (patchProxyResult.isSupported) {
      return (BattleScorePair) patchProxyResult.result;
    }
    // A new instance is made on each call, so the returned object is not shared with earlier
    // decodes.
    BattleScorePair inst = new BattleScorePair();
    long token$ = reader.beginMessage();
    while (true) {
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 1:
          // The (int) cast keeps the low 32 bits of the decoded long, so 2^32 + 5 would yield
          // teamId 5.
          inst.teamId = (int) ProtoReaderUtils.decodeInt64(reader);
          break;
        case 2:
          inst.score = ProtoReaderUtils.decodeInt64(reader);
          break;
        default:
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    // Runs after the loop ends on -1 and before the return, pairing with the beginMessage call
    // above.
    reader.endMessage(token$);
    return inst;
  }

  @Override
  public final BattleScorePair decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _BattleScorePair_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40557);
    if (patchProxyResult.isSupported) {
      return (BattleScorePair) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}
