/*
 * Decodes a LinkerEnterContent whose only recognised field, tag 1, is a repeated nested message.
 * Each entry is built by _AnchorLinkUser_ProtoDecoder.decodeStatic and collected into linkedUsers.
 * decode forwards to decodeStatic, and both methods check the changeQuickRedirect hook first.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.live.liveinteract.multianchor.model._AnchorLinkUser_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class _LinkerEnterContent_ProtoDecoder implements ProtoAdapter<LinkerEnterContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerEnterContent decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40636);
    if (localPatchProxy.isSupported)
      return (LinkerEnterContent)localPatchProxy.result;

    LinkerEnterContent struct = new LinkerEnterContent();
    // The list is created before reading, so input without any tag-1 entries gives an empty list
    // rather than leaving the field unset.
    struct.linkedUsers = new ArrayList();
    long token = reader.beginMessage();
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        // Each tag-1 occurrence is one element, appended in arrival order; three occurrences give
        // a three-element list. An exception thrown by the nested decoder propagates out of this
        // method.
        case 1:  struct.linkedUsers.add(_AnchorLinkUser_ProtoDecoder.decodeStatic(reader)); continue;
        // Unknown tags are skipped and add nothing to the list.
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
  public final LinkerEnterContent decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40635);
    if (localPatchProxy.isSupported)
      return (LinkerEnterContent)localPatchProxy.result;

    return decodeStatic(reader);
  }
}
