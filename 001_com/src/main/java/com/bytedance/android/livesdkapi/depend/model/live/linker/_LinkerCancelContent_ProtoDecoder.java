/*
 * Builds a new LinkerCancelContent from a ProtoReader, reading tags 1 to 3 as int64 values into
 * fromUserId, toUserId and cancelType. decodeStatic does the decoding, and the ProtoAdapter method
 * decode forwards to it. Each method first consults the changeQuickRedirect hook.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LinkerCancelContent_ProtoDecoder implements ProtoAdapter<LinkerCancelContent> {
  /**
   * Shared static hook read at the start of both methods. Whenever the returned result reports
   * isSupported, the method returns that result and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerCancelContent decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40630);
    if (localPatchProxy.isSupported)
      return (LinkerCancelContent)localPatchProxy.result;

    LinkerCancelContent struct = new LinkerCancelContent();
    // The token from beginMessage is handed to endMessage after the loop. nextTag yields -1 once
    // this message has no more fields.
    long token = reader.beginMessage();
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        // A tag missing from the input leaves the field as the constructor set it. A repeated tag
        // overwrites the earlier value, so the last one wins.
        case 1:  struct.fromUserId = ProtoReaderUtils.decodeInt64(reader); continue;
        case 2:  struct.toUserId = ProtoReaderUtils.decodeInt64(reader); continue;
        case 3:  struct.cancelType = ProtoReaderUtils.decodeInt64(reader); continue;
        // Unrecognised tags are consumed and dropped rather than failing the decode.
        default: ProtoReaderUtils.skipUnknown(reader); continue;
      }
    }

    reader.endMessage(token);
    return struct;
  }

  /**
   * Forwards to decodeStatic. This method's own hook check runs first, so either method can have
   * its result replaced independently.
   */
  @Override
  public final LinkerCancelContent decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40629);
    if (localPatchProxy.isSupported)
      return (LinkerCancelContent)localPatchProxy.result;

    return decodeStatic(reader);
  }
}
