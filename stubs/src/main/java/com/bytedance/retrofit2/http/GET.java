// Stands in for the HTTP annotation @GET of the ByteDance Retrofit fork (com.bytedance.retrofit2),
// which no registry serves: a service method that sends a GET request to its relative URL (or to
// the method's @Url argument).
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GET {
    String value() default "";
}
