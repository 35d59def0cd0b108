/*
 * Reads an official room message made of common message data at tag 1 and official room info at
 * tag 2, each handed to its own generated decoder. decode, the ProtoAdapter entry, tries the patch
 * proxy and otherwise calls decodeStatic, which tries the proxy again under its own id before
 * reading. Fields are read in a tag loop bracketed by mark and reset.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.model.live._OfficialRoomInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OfficialRoomMessageDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35202);
    if (result.isSupported) {
      return (OfficialRoomMessage) result.result;
    }
    return decodeStatic(reader);
  }

  public static OfficialRoomMessage decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35203);
    if (result.isSupported) {
      return (OfficialRoomMessage) result.result;
    }
    // A field that never appears on the wire keeps whatever the OfficialRoomMessage constructor
    // leaves, because the loop assigns only on matching tags.
    OfficialRoomMessage instance = new OfficialRoomMessage();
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
          instance.officialRoomInfo = _OfficialRoomInfo_ProtoDecoder.decodeStatic(reader);
          break;
        default:
          // Any other tag is skipped, so extra fields do not stop decoding.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    return instance;
  }
}
