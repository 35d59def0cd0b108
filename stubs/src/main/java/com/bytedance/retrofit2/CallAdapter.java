// Stands in for CallAdapter of the ByteDance Retrofit fork (com.bytedance.retrofit2), which no
// registry serves: turns a Call into what a service method returns (such as an Observable).
package com.bytedance.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface CallAdapter<T> {
    /** The type of the body, which the response is converted to. */
    Type responseType();

    <R> T adapt(Call<R> call);

    abstract class Factory {
        /** An adapter for methods returning {@code returnType}, or null to leave them to the next. */
        public abstract CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
