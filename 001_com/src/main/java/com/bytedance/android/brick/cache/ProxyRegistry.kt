/*
 * Holds a shared class-to-invocation-handler map and an on/off flag.
 */
package com.bytedance.android.brick.cache

import java.lang.reflect.InvocationHandler
import java.util.concurrent.ConcurrentHashMap

/**
 * Dynamic proxy cache
 */
internal object ProxyRegistry {
  val handlers = ConcurrentHashMap<Class<*>, InvocationHandler>()
  var enabled = false
}
