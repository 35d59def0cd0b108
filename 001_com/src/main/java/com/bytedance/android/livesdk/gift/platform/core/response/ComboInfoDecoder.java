/*
 * Builds a ComboInfo from a protobuf reader: field 1 is read as an int32 into comboCount, and
 * field 2 is handed to the image model decoder. GiftsInfoDecoder calls the static decodeComboInfo
 * directly, while the instance decode method forwards to it after its own patch check.
 */
package com.bytedance.android.livesdk.gift.platform.core.response;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ComboInfoDecoder implements b {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Reads tags until b() returns -1, then passes startToken back to a() before returning. If a
     * singular tag repeats, the later value wins. Tags without a case go to
     * ProtoReaderUtils.skipUnknown and the loop continues.
     */
    public static ComboInfo decodeComboInfo(g protoReader) throws Exception {
        // A patch that reports the call as supported supplies the result, and nothing is read from
        // the reader.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 31507);
        if (proxy.isSupported) {
            return (ComboInfo) proxy.result;
        }
        // Fields absent from the input keep Java defaults: comboCount 0 and comboEffectImg null.
        ComboInfo comboInfo = new ComboInfo();
        long startToken = protoReader.a();
        while (true) {
            int tag = protoReader.b();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        comboInfo.comboCount = ProtoReaderUtils.decodeInt32(protoReader);
                        break;
                    case 2:
                        comboInfo.comboEffectImg = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    default:
                        ProtoReaderUtils.skipUnknown(protoReader);
                        break;
                }
            } else {
                protoReader.a(startToken);
                return comboInfo;
            }
        }
    }

    @Override
    public final Object decode(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 31508);
        if (proxy.isSupported) {
            return (ComboInfo) proxy.result;
        }
        // Both entry points end here, so they produce the same object for the same input unless a
        // patch intervenes.
        return decodeComboInfo(protoReader);
    }
}
