/*
 * A lightweight IWidget with its own lifecycle that starts RESUMED on construction. It ties all of
 * its work to one CompositeDisposable. Disposing that composite runs the teardown action added in
 * init, which moves the lifecycle to DESTROYED and nulls context and dataCenter. Error handling
 * and the log tag are delegated to ViewModule.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.bytedance.android.live.core.rxutils.AutoUnbindTransformer
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class WidgetDelegate(override var context: Context?, override var dataCenter: DataCenter?) : IWidget, Disposable {

    val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Every AutoUnbindTransformer handed out shares this composite, and it also holds the teardown
     * action.
     */
    private val disposables = CompositeDisposable()

    override fun isDisposed(): Boolean {
        return disposables.isDisposed
    }

    override fun handleError(throwable: Throwable) {
        ViewModule.handleError(this, throwable)
    }

    /**
     * After this, isDisposed is true, the lifecycle reports DESTROYED, and context and dataCenter
     * are null.
     */
    override fun dispose() {
        disposables.dispose()
    }

    override fun <T> getAutoUnbindTransformer(): AutoUnbindTransformer<T> {
        return AutoUnbindTransformer(disposables)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override val logTag: String
        get() = ViewModule.getLogTag(this)

    init {
        // The teardown is registered before the lifecycle is marked RESUMED, so disposal always
        // finds it in the composite.
        disposables.add(Disposables.fromAction {
            lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
            context = null
            dataCenter = null
        })
        lifecycleRegistry.markState(Lifecycle.State.RESUMED)
    }
}
