/*
 * Decodes a LinkerInviteContent, storing tag 1 as fromUserId and tag 2 as toUserId, both read as
 * int64. decodeStatic loops over tags until nextTag returns -1 and then closes the message with
 * the token from beginMessage. decode forwards to it, and each method first lets the
 * changeQuickRedirect hook supply the result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LinkerInviteContent_ProtoDecoder implements ProtoAdapter<LinkerInviteContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerInviteContent decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40638);
    if (localPatchProxy.isSupported)
      return (LinkerInviteContent)localPatchProxy.result;

    LinkerInviteContent struct = new LinkerInviteContent();
    // This token must go back to endMessage once all fields are read.
    long token = reader.beginMessage();
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        // If a tag never appears, its field keeps the constructor's value. If it appears twice,
        // the second value overwrites the first.
        case 1:  struct.fromUserId = ProtoReaderUtils.decodeInt64(reader); continue;
        case 2:  struct.toUserId = ProtoReaderUtils.decodeInt64(reader); continue;
        // Any other tag is consumed and ignored.
        default: ProtoReaderUtils.skipUnknown(reader); continue;
      }
    }

    reader.endMessage(token);
    return struct;
  }

  /**
   * Forwards to decodeStatic unless the hook returns a supported result.
   */
  @Override
  public final LinkerInviteContent decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40637);
    if (localPatchProxy.isSupported)
      return (LinkerInviteContent)localPatchProxy.result;

    return decodeStatic(reader);
  }
}
