/*
 * Builds ConstantMember delegates for a DataContext, tied to the context's completion, whose
 * fallback is either a given default or null.
 */
package com.bytedance.live.datacontext

fun <T : Any?, SELF : ConstantMember<T, *>> SELF.initialize(creator: () -> T): SELF =
    this.apply { tryInitialize(creator) }

/**
 * Until initialized, the member's value is defaultValue. The config block runs before the member
 * is built, so onMember hooks registered there fire during its construction.
 */
fun <T: Any> DataContext.constant(
    defaultValue: T, config: ConstantConfig<T>.() -> Unit = EmptyInit
): ValueDelegate<ConstantMember<T, T>> = ConstantConfig(this.completable, {
    defaultValue
}).also(config).run {
    ConstantMember<T, T>(this)
}.let { ValueDelegate(it) }

/**
 * Constant with no default: fallback yields null until initialized.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DataContext.constant(
    config: ConstantConfig<T>.() -> Unit = EmptyConfig
): ValueDelegate<ConstantMember<T, T>> = ConstantConfig<T>(this.completable, NullFactory as () -> T).also(
    config).run {
    ConstantMember<T, T>(this)
}.let { ValueDelegate(it) }

/** The nullable constant under the name its callers use. */
fun <T> DataContext.emptyConstant(
    config: ConstantConfig<T?>.() -> Unit = EmptyConfig
): ValueDelegate<ConstantMember<T?, T?>> = constant<T?>(config)
