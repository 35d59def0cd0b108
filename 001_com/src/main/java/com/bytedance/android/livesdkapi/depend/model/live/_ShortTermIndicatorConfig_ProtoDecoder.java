/*
 * Decodes a protobuf message into a ShortTermIndicatorConfig whose only known field, tag 1, is a
 * repeated map from 32-bit integer keys to Element values. Each map entry arrives as its own
 * nested message with the key in tag 1 and the value in tag 2. The value is parsed by the Element
 * decoder's decodeStatic. decode forwards to decodeStatic unless PatchProxy returns a result
 * first.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class _ShortTermIndicatorConfig_ProtoDecoder implements ProtoDecoder<ShortTermIndicatorConfig> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ShortTermIndicatorConfig decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40618);
    if (proxy.isSupported) {
      return (ShortTermIndicatorConfig) proxy.result;
    }
    ShortTermIndicatorConfig _ShortTermIndicatorConfig = new ShortTermIndicatorConfig();
    // The map is created before any reading, so a message with no entries yields an empty map
    // rather than null.
    _ShortTermIndicatorConfig.entries = new HashMap();
    long token = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag != -1) {
        switch (nextTag) {
          case 1:
            // Each map entry is a nested message: key in tag 1, value in tag 2
            long entryToken = reader.beginMessage();
            Integer _key = null;
            Object _value = null;
            while (true) {
              // Reuses the outer nextTag variable, which is harmless because the outer loop reads
              // a fresh tag before testing it.
              nextTag = reader.nextTag();
              if (nextTag == -1) {
                break;
              }
              switch (nextTag) {
                case 1:
                  _key = ProtoReaderUtils.decodeInt32(reader);
                  break;
                case 2:
                  _value = _ShortTermIndicatorConfig_Element_ProtoDecoder.decodeStatic(reader);
                  break;
                default:
                  break;
              }
            }
            reader.endMessage(entryToken);
            // Checked only after endMessage closes the entry, so an entry lacking either tag
            // aborts the whole decode with IllegalStateException.
            if (_key == null) {
              throw new IllegalStateException("Map key must not be null!");
            }
            if (_value == null) {
              throw new IllegalStateException("Map value must not be null!");
            }
            ((Map) _ShortTermIndicatorConfig.entries).put(_key, _value);
            break;
          default:
            ProtoReaderUtils.skipUnknown(reader);
            break;
        }
      } else {
        reader.endMessage(token);
        return _ShortTermIndicatorConfig;
      }
    }
  }

  @Override
  public final ShortTermIndicatorConfig decode(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40617);
    return proxy.isSupported ? (ShortTermIndicatorConfig) proxy.result : decodeStatic(reader);
  }
}
