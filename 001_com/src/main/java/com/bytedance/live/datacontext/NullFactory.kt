/*
 * A fallback that always yields null, used for constants without a default.
 */
package com.bytedance.live.datacontext

internal object NullFactory : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
