/*
 * Reads a protobuf message made of common message data and one long value into a LongValueMessage.
 * decode, the ProtoAdapter entry, tries the patch proxy and otherwise calls decodeStatic.
 * decodeStatic tries the proxy again under its own id, so a patch on the static path also covers
 * calls that come through decode. Fields are read in a tag loop bracketed by mark and reset.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LongValueMessageDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35190);
    if (result.isSupported) {
      return (LongValueMessage) result.result;
    }
    return decodeStatic(reader);
  }

  public static LongValueMessage decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35191);
    if (result.isSupported) {
      return (LongValueMessage) result.result;
    }
    LongValueMessage instance = new LongValueMessage();
    long token = reader.mark();
    // The loop ends only when nextTag reports -1. A scalar field repeated on the wire is assigned
    // again, so the last value wins.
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
          instance.value = ProtoReaderUtils.readLong(reader);
          break;
        default:
          // Unknown tags are skipped rather than rejected.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    return instance;
  }
}
