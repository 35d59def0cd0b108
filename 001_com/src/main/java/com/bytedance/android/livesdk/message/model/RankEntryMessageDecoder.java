/*
 * Reads a rank entry message: common message data at tag 1 and one nested entry at tag 2, which
 * NestedCountDecoder.decodeNested reads from the same reader. decode, the ProtoAdapter entry,
 * defers to the patch proxy or to decodeStatic, which checks the proxy again before its tag loop.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RankEntryMessageDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35206);
    if (result.isSupported) {
      return (RankEntryMessage) result.result;
    }
    return decodeStatic(reader);
  }

  public static RankEntryMessage decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35207);
    if (result.isSupported) {
      return (RankEntryMessage) result.result;
    }
    RankEntryMessage instance = new RankEntryMessage();
    long token = reader.mark();
    for (;;) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          // The nested decoder takes its own mark and reset on the same reader, then control
          // returns here for the next outer tag.
          instance.entry = NestedCountDecoder.decodeNested(reader);
          break;
        default:
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    // reset takes the outer token only after the loop has seen -1.
    reader.reset(token);
    return instance;
  }
}
