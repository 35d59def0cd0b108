/*
 * Calls callback with the member's stored value only when it is initialized and non-null; the
 * emitted member is ignored in favour of the held one.
 */
package com.bytedance.live.datacontext

import io.reactivex.functions.Consumer

class ValueConsumer<T: Any>(private val member: ConstantMember<T, *>, private val callback: (T) -> Unit) : Consumer<ConstantMember<T, *>> {
    override fun accept(event: ConstantMember<T, *>) {
        val value = member.storedValue
        if (member.isInitialized && value != null) {
            callback.invoke(value)
        }
    }
}
