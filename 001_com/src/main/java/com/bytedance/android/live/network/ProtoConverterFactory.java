/*
 * Offers ProtoBodyConverter only for response types exactly equal to ProtoAdapterType. For any
 * other type it returns null, which is how a Converter.Factory declines to handle it.
 */
package com.bytedance.android.live.network;

import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.mime.TypedInput;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class ProtoConverterFactory extends Converter.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // The comparison is by identity, so subclasses or parameterized types of ProtoAdapterType
        // are not matched.
        if (type != ProtoAdapter.ProtoAdapterType.class) {
            return null;
        }
        return ProtoBodyConverter.instance;
    }
}
