// Stands in for Converter of the ByteDance Retrofit fork (com.bytedance.retrofit2), which no registry
// serves: turns a response body into the type a service method declares.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.mime.TypedInput;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    abstract class Factory {
        /** A converter for bodies of {@code type}, or null to leave them to the next factory. */
        public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
