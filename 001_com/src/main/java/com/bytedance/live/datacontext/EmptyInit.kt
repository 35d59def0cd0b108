/*
 * A no-op config block, the default when constant is given a default value.
 */
package com.bytedance.live.datacontext

internal object EmptyInit : (ConstantConfig<*>) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(config: ConstantConfig<*>) {

    }
}
