/*
 * A no-op config block, the default for the constant builders without a default value.
 */
package com.bytedance.live.datacontext

internal object EmptyConfig : (ConstantConfig<*>) -> Unit {
    override fun invoke(config: ConstantConfig<*>) {

    }
}
