/*
 * Decodes a LinkerCloseContent that has no recognised fields. Every tag in the input is skipped,
 * and the caller gets a fresh object still in its constructed state. decode forwards to
 * decodeStatic, and each method returns the changeQuickRedirect hook's result instead when
 * isSupported is set.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LinkerCloseContent_ProtoDecoder implements ProtoAdapter<LinkerCloseContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Even with nothing to store, the reader is advanced past the whole message, so later reads
   * start after it.
   */
  public static LinkerCloseContent decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40632);
    if (localPatchProxy.isSupported)
      return (LinkerCloseContent)localPatchProxy.result;

    LinkerCloseContent struct = new LinkerCloseContent();
    long token = reader.beginMessage();
    // The loop must still run to consume every field, so the reader sits at the end of this
    // message when endMessage is called.
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        default: ProtoReaderUtils.skipUnknown(reader); continue;
      }
    }

    reader.endMessage(token);
    return struct;
  }

  /**
   * Forwards to decodeStatic after its own hook check.
   */
  @Override
  public final LinkerCloseContent decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40631);
    if (localPatchProxy.isSupported)
      return (LinkerCloseContent)localPatchProxy.result;

    return decodeStatic(reader);
  }
}
