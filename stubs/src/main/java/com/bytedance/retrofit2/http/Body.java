// Stands in for the HTTP annotation @Body of the ByteDance Retrofit fork (com.bytedance.retrofit2),
// which no registry serves: the argument is the request body (a TypedOutput as it is, anything else
// as JSON).
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Body {
}
