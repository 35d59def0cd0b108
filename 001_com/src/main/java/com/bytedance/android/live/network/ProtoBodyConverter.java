/*
 * Turns a Retrofit response body into an object by handing its input stream to ProtoDecoder. One
 * shared instance exists, which ProtoConverterFactory returns. The private constructor keeps it
 * the only one.
 */
package com.bytedance.android.live.network;

import com.bytedance.android.tools.pbadapter.core.ProtoDecoder;
import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.mime.TypedInput;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ProtoBodyConverter implements Converter<TypedInput, Object> {
    static final Converter<TypedInput, Object> instance = new ProtoBodyConverter();
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProtoBodyConverter() {
    }

    public final Object convert(TypedInput typedInput) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{typedInput}, this, changeQuickRedirect, false, 14642);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // A second checkpoint, read from ProtoConverterFactory's redirect, can replace the
        // decoding step on its own, even when convert() itself is unpatched.
        PatchProxyResult decodeResult = PatchProxy.proxy(new Object[]{typedInput}, null, ProtoConverterFactory.changeQuickRedirect, true, 14644);
        if (decodeResult.isSupported) {
            return decodeResult.result;
        }
        // An IOException from opening the body's stream propagates out to the Retrofit call.
        return ProtoDecoder.decode(typedInput.in());
    }
}
