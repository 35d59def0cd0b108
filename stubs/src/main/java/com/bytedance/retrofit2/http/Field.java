// Stands in for the HTTP annotation @Field of the ByteDance Retrofit fork (com.bytedance.retrofit2),
// which no registry serves: the argument is sent as the named form field. The name is
// given as value or, in the short form the code also uses, as a.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {
    String value() default "";

    String a() default "";
}
