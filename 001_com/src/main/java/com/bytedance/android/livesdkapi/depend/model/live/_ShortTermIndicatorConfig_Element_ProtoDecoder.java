/*
 * Decodes a protobuf message into a ShortTermIndicatorConfig.Element with two 32-bit integer
 * fields, tags 1 and 2. The config decoder calls decodeStatic directly for each map value, so the
 * element is read as a nested message at the reader's current position. decode is the ProtoDecoder
 * entry point and forwards to the same static method unless PatchProxy supplies a result.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _ShortTermIndicatorConfig_Element_ProtoDecoder implements ProtoDecoder<ShortTermIndicatorConfig.Element> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ShortTermIndicatorConfig.Element decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40615);
    if (proxy.isSupported) {
      return (ShortTermIndicatorConfig.Element) proxy.result;
    }
    ShortTermIndicatorConfig.Element _ShortTermIndicatorConfig_element = new ShortTermIndicatorConfig.Element();
    // The token from beginMessage must be handed back to endMessage once tag -1 signals the end,
    // which closes this nested message before control returns to the caller's loop.
    long token = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag != -1) {
        switch (nextTag) {
          case 1:
            _ShortTermIndicatorConfig_element.first = ProtoReaderUtils.decodeInt32(reader);
            break;
          case 2:
            _ShortTermIndicatorConfig_element.second = ProtoReaderUtils.decodeInt32(reader);
            break;
          default:
            // Any other tag is skipped, so only the two known fields are ever set here.
            ProtoReaderUtils.skipUnknown(reader);
            break;
        }
      } else {
        reader.endMessage(token);
        return _ShortTermIndicatorConfig_element;
      }
    }
  }

  @Override
  public final ShortTermIndicatorConfig.Element decode(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40616);
    return proxy.isSupported ? (ShortTermIndicatorConfig.Element) proxy.result : decodeStatic(reader);
  }
}
