/*
 * Decodes a LinkerLeaveContent whose one recognised field, tag 1, is read as an int64 into userId.
 * decodeStatic reads tags until nextTag gives -1 and then ends the message with its token. decode
 * forwards to it, and both methods first return the changeQuickRedirect hook's result when
 * isSupported is true.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LinkerLeaveContent_ProtoDecoder implements ProtoAdapter<LinkerLeaveContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerLeaveContent decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40641);
    if (localPatchProxy.isSupported)
      return (LinkerLeaveContent)localPatchProxy.result;

    LinkerLeaveContent struct = new LinkerLeaveContent();
    // The token must be returned through endMessage after the loop.
    long token = reader.beginMessage();
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        // If tag 1 is missing, userId keeps its constructed value. If repeated, the last
        // occurrence wins.
        case 1:  struct.userId = ProtoReaderUtils.decodeInt64(reader); continue;
        // Unknown tags are consumed and discarded.
        default: ProtoReaderUtils.skipUnknown(reader); continue;
      }
    }

    reader.endMessage(token);
    return struct;
  }

  /**
   * Forwards to decodeStatic unless the hook handles the call.
   */
  @Override
  public final LinkerLeaveContent decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40642);
    if (localPatchProxy.isSupported)
      return (LinkerLeaveContent)localPatchProxy.result;

    return decodeStatic(reader);
  }
}
