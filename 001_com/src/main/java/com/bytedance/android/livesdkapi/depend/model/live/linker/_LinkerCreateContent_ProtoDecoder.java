/*
 * Turns a ProtoReader message into a LinkerCreateContent. Tags 1 and 2 become the long fields
 * ownerId and ownerRoomId, and tag 3 becomes the int linkType. decode forwards to the static
 * decodeStatic, and both check the changeQuickRedirect hook before doing any work.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LinkerCreateContent_ProtoDecoder implements ProtoAdapter<LinkerCreateContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerCreateContent decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40633);
    if (localPatchProxy.isSupported)
      return (LinkerCreateContent)localPatchProxy.result;

    LinkerCreateContent struct = new LinkerCreateContent();
    // The token is paired with endMessage after the loop. The loop stops when nextTag returns -1.
    long token = reader.beginMessage();
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        // A missing tag leaves its field at the constructor's value. A repeated tag replaces the
        // earlier value.
        case 1:  struct.ownerId = ProtoReaderUtils.decodeInt64(reader); continue;
        case 2:  struct.ownerRoomId = ProtoReaderUtils.decodeInt64(reader); continue;
        // The int64 is narrowed by a cast that keeps the low 32 bits. For example, 4294967297
        // (2^32 + 1) becomes 1, while values inside int range are unchanged.
        case 3:  struct.linkType = (int)ProtoReaderUtils.decodeInt64(reader); continue;
        // Unknown tags are skipped, so extra fields do not break decoding.
        default: ProtoReaderUtils.skipUnknown(reader); continue;
      }
    }

    reader.endMessage(token);
    return struct;
  }

  /**
   * Forwards to decodeStatic unless the hook supplies a result.
   */
  @Override
  public final LinkerCreateContent decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40634);
    if (localPatchProxy.isSupported)
      return (LinkerCreateContent)localPatchProxy.result;

    return decodeStatic(reader);
  }
}
