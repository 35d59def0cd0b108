/*
 * Decodes a VipSeatResult message. Each tag 1 appends a decoded user to topUsers, and tag 2 sets
 * totalCount. totalCount is taken from the wire and is not computed from the size of topUsers.
 */
package com.bytedance.android.livesdk.rank.model.vip;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class VipSeatResultDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public final Object decode(ProtoReader protoReader) throws Exception {
    // The instance proxy is checked first and the static proxy second. Either can supply the
    // result without any reading.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { protoReader }, this, patchRedirect, false, 37138);
    if (proxy.isSupported) {
      return (VipSeatResult)proxy.result;
    }
    PatchProxyResult staticProxy = PatchProxy.proxy(new Object[] { protoReader }, null, patchRedirect, true, 37139);
    if (staticProxy.isSupported) {
      return (VipSeatResult)staticProxy.result;
    }
    VipSeatResult vipSeatResult = new VipSeatResult();
    // topUsers is always non-null after normal decoding, even when no tag 1 is present.
    vipSeatResult.topUsers = new ArrayList<>();
    long messageToken = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        // Closing with the token ends this message on the reader.
        protoReader.endMessage(messageToken);
        return vipSeatResult;
      }
      if (tag != 1) {
        if (tag != 2) {
          // Unknown tags are skipped.
          ProtoReaderUtils.skipUnknown(protoReader);
          continue;
        }
        vipSeatResult.totalCount = ProtoReaderUtils.decodeInt64(protoReader);
        continue;
      }
      // Each user message is read in full by _User_ProtoDecoder before the next tag is read.
      vipSeatResult.topUsers.add(_User_ProtoDecoder.decodeStatic(protoReader));
    }
  }
}
