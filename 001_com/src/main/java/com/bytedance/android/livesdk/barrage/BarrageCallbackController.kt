/*
 * Base controller holding a provider that builds its BarrageListener on request.
 */
package com.bytedance.android.livesdk.barrage

abstract class BarrageCallbackController(@JvmField val initializer: CallbackProvider) : BarrageComponent() {

    interface CallbackProvider {
        fun createCallback(): BarrageListener
    }
}
