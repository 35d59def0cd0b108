/*
 * Decodes a LinkerSetting, keeping maxMemberLimit, ownerUserId and ownerRoomId as longs and
 * narrowing linkType, scene and vendor to int. The reply-content decoder calls decodeStatic
 * directly for its nested tag 8. decode forwards to decodeStatic, and both methods check the
 * changeQuickRedirect hook before reading.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LinkerSetting_ProtoDecoder implements ProtoAdapter<LinkerSetting> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerSetting decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40648);
    if (localPatchProxy.isSupported)
      return (LinkerSetting)localPatchProxy.result;

    LinkerSetting struct = new LinkerSetting();
    // The token is handed to endMessage after the loop, which ends when nextTag returns -1.
    long token = reader.beginMessage();
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        // Fields absent from the input keep their constructed values. A repeated tag keeps the
        // last value read.
        case 1:  struct.maxMemberLimit = ProtoReaderUtils.decodeInt64(reader); continue;
        // Narrowed by a cast to the low 32 bits, as with scene and vendor below; for example,
        // 4294967298 (2^32 + 2) would become 2.
        case 2:  struct.linkType = (int)ProtoReaderUtils.decodeInt64(reader); continue;
        case 3:  struct.scene = (int)ProtoReaderUtils.decodeInt64(reader); continue;
        case 4:  struct.ownerUserId = ProtoReaderUtils.decodeInt64(reader); continue;
        case 5:  struct.ownerRoomId = ProtoReaderUtils.decodeInt64(reader); continue;
        case 6:  struct.vendor = (int)ProtoReaderUtils.decodeInt64(reader); continue;
        // Unknown tags are consumed and ignored.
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
  public final LinkerSetting decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40647);
    if (localPatchProxy.isSupported)
      return (LinkerSetting)localPatchProxy.result;

    return decodeStatic(reader);
  }
}
