/*
 * Decodes a StreamUrlExtra protobuf message from a ProtoReader one field at a time. decodeStatic
 * creates an empty object and loops over tags until nextTag returns -1. It stores each known tag
 * in its field, skips all others, then closes the message. Tag 14 is a nested message that the
 * SrConfig decoder reads from the same reader. decode is the ProtoAdapter entry point and passes
 * straight to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _StreamUrlExtra_ProtoDecoder implements ProtoAdapter<StreamUrlExtra> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static StreamUrlExtra decodeStatic(ProtoReader reader) throws Exception {
    // When Robust's PatchProxy reports isSupported, its result is returned in place of the
    // decoding below.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 40619);
    if (proxy.isSupported) {
      return (StreamUrlExtra)proxy.result;
    }
    StreamUrlExtra value = new StreamUrlExtra();
    // The token from beginMessage must be handed back to endMessage after the loop, so the two
    // calls enclose this message's fields.
    long token$ = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1:
          // Most numeric fields are read as 64-bit and narrowed by an int cast, which keeps only
          // the low 32 bits; for example 4294967297 becomes 1.
          value.height = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 2:
          value.width = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 3:
          value.fps = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 4:
          value.maxBitrate = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 5:
          value.minBitrate = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 6:
          value.defaultBitrate = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 7:
          value.bitrateAdaptStrategy = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 8:
          value.anchorInteractProfile = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 9:
          value.audienceInteractProfile = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 10:
          // Boolean tags 10, 15, 17, 18 and 19 use readBool, with no narrowing.
          value.hardwareEncode = ProtoReaderUtils.readBool(reader);
          break;
        // Tags 11 and 13 have no case, so they go to skipField like any unknown tag.
        case 12:
          value.profile = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 14:
          value.srConfig = _StreamUrlExtra_SrConfig_ProtoDecoder.decodeStatic(reader);
          break;
        case 15:
          value.enableH265 = ProtoReaderUtils.readBool(reader);
          break;
        case 16:
          // gopSec is the one numeric field here kept as a full long, without the int cast.
          value.gopSec = ProtoReaderUtils.readInt64(reader);
          break;
        case 17:
          value.enableBFrame = ProtoReaderUtils.readBool(reader);
          break;
        case 18:
          value.isRoi = ProtoReaderUtils.readBool(reader);
          break;
        case 19:
          value.isSwRoi = ProtoReaderUtils.readBool(reader);
          break;

        default:
          // Skipping unknown tags lets a message carrying extra fields still decode. A known tag
          // that repeats overwrites the earlier value, so the last one wins.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.endMessage(token$);
    return value;
  }

  @Override
  public final StreamUrlExtra decode(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 40620);
    if (proxy.isSupported) {
      return (StreamUrlExtra)proxy.result;
    }
    return decodeStatic(reader);
  }
}
