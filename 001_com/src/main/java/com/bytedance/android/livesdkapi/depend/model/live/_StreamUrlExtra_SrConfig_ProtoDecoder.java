/*
 * Decodes the SrConfig message nested inside StreamUrlExtra. The tag loop matches its parent's: an
 * enabled flag at tag 1, an integer level at tag 2 and a ROI flag at tag 3, with unknown tags
 * skipped. The parent decoder calls it with its own reader when it meets tag 14.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _StreamUrlExtra_SrConfig_ProtoDecoder implements ProtoAdapter<StreamUrlExtra.SrConfig> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static StreamUrlExtra.SrConfig decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 40621);
    if (proxy.isSupported) {
      return (StreamUrlExtra.SrConfig)proxy.result;
    }
    StreamUrlExtra.SrConfig value = new StreamUrlExtra.SrConfig();
    // Opens this nested message's scope; it must be paired with endMessage using the same token so
    // the parent can go on reading its own fields.
    long token$ = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1:
          value.enabled = ProtoReaderUtils.readBool(reader);
          break;
        case 2:
          // level arrives as 64-bit and the cast keeps only the low 32 bits.
          value.level = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 3:
          value.roiEnabled = ProtoReaderUtils.readBool(reader);
          break;

        default:
          // Unknown tags are skipped. Fields never sent keep false or 0 from the new object.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.endMessage(token$);
    return value;
  }

  @Override
  public final StreamUrlExtra.SrConfig decode(ProtoReader reader) throws Exception {
    // Same PatchProxy check as decodeStatic; otherwise it just delegates.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 40622);
    if (proxy.isSupported) {
      return (StreamUrlExtra.SrConfig)proxy.result;
    }
    return decodeStatic(reader);
  }
}
