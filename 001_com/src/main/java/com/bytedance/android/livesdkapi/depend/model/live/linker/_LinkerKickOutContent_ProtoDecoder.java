/*
 * Decodes a LinkerKickOutContent with a single recognised field: tag 1, read as an int64 into
 * fromUserId. decodeStatic walks the message's tags and closes it with the beginMessage token.
 * decode forwards to it, and both methods first check the changeQuickRedirect hook.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LinkerKickOutContent_ProtoDecoder implements ProtoAdapter<LinkerKickOutContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerKickOutContent decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40640);
    if (localPatchProxy.isSupported)
      return (LinkerKickOutContent)localPatchProxy.result;

    LinkerKickOutContent struct = new LinkerKickOutContent();
    // Paired with endMessage after the loop, which ends when nextTag returns -1.
    long token = reader.beginMessage();
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        // When tag 1 is absent, fromUserId stays as constructed. When it repeats, the last value
        // is kept.
        case 1:  struct.fromUserId = ProtoReaderUtils.decodeInt64(reader); continue;
        // Tags other than 1 are skipped instead of raising an error.
        default: ProtoReaderUtils.skipUnknown(reader); continue;
      }
    }

    reader.endMessage(token);
    return struct;
  }

  /**
   * Forwards to decodeStatic after the hook check.
   */
  @Override
  public final LinkerKickOutContent decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40639);
    if (localPatchProxy.isSupported)
      return (LinkerKickOutContent)localPatchProxy.result;

    return decodeStatic(reader);
  }
}
