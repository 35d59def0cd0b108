// Stands in for the HTTP annotation @FieldMap of the ByteDance Retrofit fork (com.bytedance.retrofit2),
// which no registry serves: each entry of the Map argument is sent as a form field.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMap {
}
