/*
 * Gives java.lang.reflect.Proxy objects a stateless handler that picks a fixed result from the
 * called method's declared return type, ignoring the proxy and its arguments.
 */
package com.bytedance.android.live.browser

import com.bytedance.android.brick.cache.DefaultValues
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Answers every proxied call with the zero value of the method's return type.
internal object InvocationHandlerDefaults : InvocationHandler {

  override fun invoke(proxy: Any?, method: Method, args: Array<Any>?): Any? {
    val returnType = method.returnType
    // Each branch matches the primitive class and its boxed class by identity, so int and Integer
    // both give 0; Float and Double take their values from DefaultValues, and every other type,
    // void included, gives null.
    return when {
      returnType === Boolean::class.javaPrimitiveType || returnType === Boolean::class.javaObjectType -> false
      returnType === Char::class.javaPrimitiveType || returnType === Char::class.javaObjectType -> 0.toChar()
      returnType === Byte::class.javaPrimitiveType || returnType === Byte::class.javaObjectType -> 0.toByte()
      returnType === Short::class.javaPrimitiveType || returnType === Short::class.javaObjectType -> 0.toShort()
      returnType === Int::class.javaPrimitiveType || returnType === Int::class.javaObjectType -> 0
      returnType === Long::class.javaPrimitiveType || returnType === Long::class.javaObjectType -> 0L
      returnType === Float::class.javaPrimitiveType || returnType === Float::class.javaObjectType -> DefaultValues.defaultFloat
      returnType === Double::class.javaPrimitiveType || returnType === Double::class.javaObjectType -> DefaultValues.defaultDouble
      else -> null
    }
  }
}
