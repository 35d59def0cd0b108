/*
 * Reads a timed count message: common message data plus four long fields for id, timestamp, count
 * and flags. decode, the ProtoAdapter entry, tries the patch proxy and otherwise calls
 * decodeStatic. decodeStatic checks the proxy again and then reads fields in a tag loop bracketed
 * by mark and reset.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TimedCountMessageDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35200);
    if (result.isSupported) {
      return (TimedCountMessage) result.result;
    }
    return decodeStatic(reader);
  }

  public static TimedCountMessage decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35201);
    if (result.isSupported) {
      return (TimedCountMessage) result.result;
    }
    TimedCountMessage instance = new TimedCountMessage();
    long token = reader.mark();
    // The loop runs until nextTag reports -1. A tag seen twice is assigned twice, so the last
    // value wins.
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
          instance.id = ProtoReaderUtils.readLong(reader);
          break;
        case 3:
          instance.timestamp = ProtoReaderUtils.readLong(reader);
          break;
        case 4:
          // count is kept as a full long here, whereas MemberCountMessageDecoder narrows its count
          // to int.
          instance.count = ProtoReaderUtils.readLong(reader);
          break;
        case 5:
          instance.flags = ProtoReaderUtils.readLong(reader);
          break;
        default:
          // Unknown tags are skipped rather than treated as errors.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    return instance;
  }
}
