/*
 * Gives each thread its own java.util.Random, created on that thread's first get().
 */
package kotlin.random

/**
 * 实现了PerThreadRandom就是每个线程都维护自己的Random对象
 */
internal class PerThreadRandom : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
