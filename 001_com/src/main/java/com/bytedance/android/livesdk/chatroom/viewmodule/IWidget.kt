package com.bytedance.android.livesdk.chatroom.viewmodule

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.ObservableTransformer

/**
 * What a presenter sees of the room widget it drives: its context and data center, a transformer that
 * ends subscriptions with the widget, and where the widget's errors go. A [Widget] answers context and
 * data center itself. Errors are logged by [ViewModule] under the widget's tag; the widgets and
 * presenters call that one handler and that one tag by several names, each of which is here.
 */
interface IWidget : LifecycleOwner {
    val context: Context?
        get() = (this as? Widget)?.context

    val dataCenter: DataCenter?
        get() = (this as? Widget)?.dataCenter

    fun <T> getAutoUnbindTransformer(): ObservableTransformer<T, T>

    val logTag: String
        get() = ViewModule.getLogTag(this)

    fun handleError(throwable: Throwable) = ViewModule.handleError(this, throwable)

    fun handleThrowable(throwable: Throwable) = handleError(throwable)

    fun logThrowable(throwable: Throwable) = handleError(throwable)

    fun onError(throwable: Throwable) = handleError(throwable)

    fun getWidgetTag(): String = logTag

    fun getWidgetName(): String = logTag

    fun getModuleTag(): String = logTag

    fun getPageId(): String = logTag

    fun getPageName(): String = logTag

    fun getTag(): String = logTag
}
