/*
 * Decodes a VipRankListResult message. Tag 1 appends a rank item to items, tag 2 sets
 * currentUserInfo and tag 3 appends a privilege. Tag 4 sets emptyBackground from an image message.
 * Each nested message is read through its own static decoder on the same reader, so the outer loop
 * resumes after that message ends.
 */
package com.bytedance.android.livesdk.rank.model.vip;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.RankItemDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class VipRankListResultDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public final Object decode(ProtoReader protoReader) throws Exception {
    // If the instance or the static patch proxy reports isSupported, its result is returned and
    // nothing is read.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { protoReader }, this, patchRedirect, false, 37135);
    if (proxy.isSupported) {
      return (VipRankListResult)proxy.result;
    }
    PatchProxyResult staticProxy = PatchProxy.proxy(new Object[] { protoReader }, null, patchRedirect, true, 37134);
    if (staticProxy.isSupported) {
      return (VipRankListResult)staticProxy.result;
    }
    VipRankListResult vipRankListResult = new VipRankListResult();
    // Both lists exist even when the message carries none of their tags.
    vipRankListResult.privileges = new ArrayList<VipRankPrivilege>();
    vipRankListResult.items = new ArrayList<DailyRankItem>();
    // The token from beginMessage must be passed back to endMessage when tag -1 arrives.
    long messageToken = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        protoReader.endMessage(messageToken);
        return vipRankListResult;
      }
      if (tag != 1) {
        if (tag != 2) {
          if (tag != 3) {
            if (tag != 4) {
              // Unknown tags are consumed and ignored.
              ProtoReaderUtils.skipUnknown(protoReader);
              continue;
            }
            vipRankListResult.emptyBackground = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            continue;
          }
          // VipRankPrivilegeDecoder is in the same package, so decodePrivilege is called directly
          // without an adapter instance.
          vipRankListResult.privileges.add(VipRankPrivilegeDecoder.decodePrivilege(protoReader));
          continue;
        }
        // Current user info reuses the rank-item layout. A repeated tag 2 overwrites the earlier
        // value.
        vipRankListResult.currentUserInfo = RankItemDecoder.decodeRankItem(protoReader);
        continue;
      }
      vipRankListResult.items.add(RankItemDecoder.decodeRankItem(protoReader));
    }
  }
}
