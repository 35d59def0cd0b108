/*
 * Single-method callback that receives a value of type D.
 */
package com.bytedance.android.livesdk.arch.mvvm

interface ValueConsumer<D> {
    fun accept(value: D)
}
