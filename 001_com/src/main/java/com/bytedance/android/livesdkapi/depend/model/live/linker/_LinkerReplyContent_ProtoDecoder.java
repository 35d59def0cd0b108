/*
 * Decodes a LinkerReplyContent that mixes scalar and nested fields. Tags 1, 2 and 4 are longs.
 * Tags 6 and 7 are narrowed to int. Tags 3 and 5 are nested LinkmicInfo messages and tag 8 is a
 * nested LinkerSetting, each built by its own decoder's decodeStatic on the same reader. decode
 * forwards to decodeStatic, and both check the changeQuickRedirect hook first.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _LinkerReplyContent_ProtoDecoder implements ProtoAdapter<LinkerReplyContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerReplyContent decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40645);
    if (localPatchProxy.isSupported)
      return (LinkerReplyContent)localPatchProxy.result;

    LinkerReplyContent struct = new LinkerReplyContent();
    // The token is passed to endMessage once nextTag returns -1.
    long token = reader.beginMessage();
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        case 1:  struct.fromUserId = ProtoReaderUtils.decodeInt64(reader); continue;
        case 2:  struct.fromRoomId = ProtoReaderUtils.decodeInt64(reader); continue;
        // The nested decoder reads the embedded message from the same reader. If tag 3 appears
        // twice, the second decoded object replaces the first rather than being merged into it.
        case 3:  struct.fromUserLinkmicInfo = _LinkmicInfo_ProtoDecoder.decodeStatic(reader); continue;
        case 4:  struct.toUserId = ProtoReaderUtils.decodeInt64(reader); continue;
        // Same nested decoder as tag 3, but stored for the receiving user. A repeated tag also
        // replaces the earlier object here.
        case 5:  struct.toUserLinkmicInfo = _LinkmicInfo_ProtoDecoder.decodeStatic(reader); continue;
        // The cast keeps only the low 32 bits of the decoded int64, so 4294967297 would become 1.
        // This applies to replyStatus on the next line too.
        case 6:  struct.linkType = (int)ProtoReaderUtils.decodeInt64(reader); continue;
        case 7:  struct.replyStatus = (int)ProtoReaderUtils.decodeInt64(reader); continue;
        // Decoded with the LinkerSetting decoder. If tag 8 is absent, linkerSetting stays at the
        // constructor's value.
        case 8:  struct.linkerSetting = _LinkerSetting_ProtoDecoder.decodeStatic(reader); continue;
        // Unrecognised tags are skipped.
        default: ProtoReaderUtils.skipUnknown(reader); continue;
      }
    }

    reader.endMessage(token);
    return struct;
  }

  /**
   * Forwards to decodeStatic unless the hook supplies the result.
   */
  @Override
  public final LinkerReplyContent decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40646);
    if (localPatchProxy.isSupported)
      return (LinkerReplyContent)localPatchProxy.result;

    return decodeStatic(reader);
  }
}
