/*
 * Reads a member's value, which is the fallback result while the member is uninitialized.
 */
package com.bytedance.live.datacontext

internal object ValueProperty : (ConstantMember<*, *>) -> Any? {
    override fun invoke(member: ConstantMember<*, *>): Any? = member.value
}
