/*
 * Activity proxy that, between onCreate and onDestroy, receives TouchEvent objects from the shared
 * EventBus and hands each one to an optional eventListener. onCreate subscribes through a
 * CameraEventConsumer, which calls back into onEvent. onDestroy disposes that subscription.
 */
package com.bytedance.android.live.effect.view

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.effect.gesture.TouchEvent
import com.bytedance.android.livesdk.bus.EventBus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EffectLiveCameraActivityProxy(activity: FragmentActivity) : LiveEffectActivityProxy(activity) {
    /**
     * Set by the owner to receive touch events; while it is null, events are dropped.
     */
    var eventListener: ((TouchEvent) -> Unit)? = null
    /**
     * Holds the bus subscription made in onCreate; it stays null if onCreate returned early.
     */
    private var subscription: Disposable? = null

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * registerObserver() runs during construction, before any lifecycle call reaches this object.
     */
    init {
        registerObserver()
    }

    override fun onCreate() {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9882)
        if (proxy.isSupported) {
            return
        } else {
            super.onCreate()
            // A supported result here skips only the subscription, so subscription stays null and
            // no events are delivered, while super.onCreate has already run.
            val proxy2 = PatchProxy.proxy(arrayOf<Any>(TouchEvent::class.java), this, changeQuickRedirect, false, 9881)
            if (proxy2.isSupported) {
                return
            } else {
                // Touch events from the bus are delivered on the main thread
                subscription =
                    EventBus.getInstance().observe(TouchEvent::class.java).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            CameraEventConsumer(this)
                        )
            }
        }
    }

    override fun onDestroy() {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9883)
        if (proxy.isSupported) {
            return
        } else {
            super.onDestroy()
            subscription?.isDisposed
            // Disposing stops CameraEventConsumer from calling onEvent after destruction; a null
            // subscription makes this a no-op.
            subscription?.dispose()
        }
    }

    fun onEvent(event: TouchEvent) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 9880)
        if (proxy.isSupported) {
            return
        } else {
            eventListener?.invoke(event)
        }
    }
}
