// Stands in for the HTTP annotation @FormUrlEncoded of the ByteDance Retrofit fork
// (com.bytedance.retrofit2), which no registry serves: the request body is the method's form fields.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FormUrlEncoded {
}
