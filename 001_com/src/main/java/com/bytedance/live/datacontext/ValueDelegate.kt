/*
 * Lets a DataContext expose a built member as a read-only delegated property.
 */
package com.bytedance.live.datacontext

import kotlin.reflect.KProperty

/**
 * 属性委托，始终返回构造时传入的值。
 */
class ValueDelegate<V>(private val value: V) {

    operator fun getValue(thisRef: DataContext, property: KProperty<*>): V = value

}
