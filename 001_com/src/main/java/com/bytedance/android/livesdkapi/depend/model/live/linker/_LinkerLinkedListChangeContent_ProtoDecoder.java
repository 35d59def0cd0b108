/*
 * Decodes a LinkerLinkedListChangeContent into a list of linked users. Each tag-1 field is a
 * nested message decoded by _AnchorLinkUser_ProtoDecoder.decodeStatic. The reading pattern matches
 * the enter-content decoder: the list is made up front, entries are appended in order, and other
 * tags are skipped. decode forwards to decodeStatic, and both consult the changeQuickRedirect hook
 * first.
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

public final class _LinkerLinkedListChangeContent_ProtoDecoder implements ProtoAdapter<LinkerLinkedListChangeContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerLinkedListChangeContent decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40643);
    if (localPatchProxy.isSupported)
      return (LinkerLinkedListChangeContent)localPatchProxy.result;

    LinkerLinkedListChangeContent struct = new LinkerLinkedListChangeContent();
    // The list exists before any tag is read, so an input with no users yields an empty list
    // instead of an unset field.
    struct.linkedUsers = new ArrayList();
    // This token is handed to endMessage after the loop finishes.
    long token = reader.beginMessage();
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        // Every occurrence appends one element, so order follows the input; for example, users A,
        // B, A would give a three-element list with A twice, since nothing removes duplicates.
        case 1:  struct.linkedUsers.add(_AnchorLinkUser_ProtoDecoder.decodeStatic(reader)); continue;
        // Unknown tags are skipped without touching the list.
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
  public final LinkerLinkedListChangeContent decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40644);
    if (localPatchProxy.isSupported)
      return (LinkerLinkedListChangeContent)localPatchProxy.result;

    return decodeStatic(reader);
  }
}
