/*
 * Makes a click on this widget's container view post the value 1 to the status LiveData of an
 * activity-scoped StartLiveEventViewModel. onCreate attaches CloseClickListener, which reads
 * viewModel; that getter builds the model lazily through ViewModelInitializer. Each method first
 * asks PatchProxy whether a replacement is registered and, if so, returns its result instead of
 * running its own body.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.preview.StartLiveEventViewModel
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.bytedance.ies.sdk.widgets.LiveWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class PreviewCloseWidget : LiveWidget() {
    /**
     * The view model is looked up only on first use, by which time the widget has a context.
     */
    private val viewModelLazy: Lazy<StartLiveEventViewModel> = LazyUtils.lazy(ViewModelInitializer(this))

    private val viewModel: StartLiveEventViewModel
        get() {
            // When a patch handles this getter, its result is cast and returned and the lazy
            // holder is never touched.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 4814)
            return if (result.isSupported) {
                result.result as StartLiveEventViewModel
            } else {
                viewModelLazy.value
            }
        }

    override fun getLayoutId() = 2131692826

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 4815).isSupported) {
            return
        }
        super.onCreate()
        // The listener keeps a reference to the widget so a click can reach the view model through
        // the private getter.
        containerView.setOnClickListener(CloseClickListener(this))
    }

    private class ViewModelInitializer(private val widget: PreviewCloseWidget) : () -> StartLiveEventViewModel {
        override fun invoke(): StartLiveEventViewModel {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 4813)
            if (result.isSupported) {
                return result.result as StartLiveEventViewModel
            }
            // The model is scoped to the hosting activity, so callers using that activity share
            // one instance. This throws ClassCastException if the context is not a
            // FragmentActivity.
            return ViewModelProviders.of(widget.context as FragmentActivity).get(StartLiveEventViewModel::class.java)
        }

        companion object {
            // Hot-patch redirect for this class, set by the patching framework
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    private class CloseClickListener(private val widget: PreviewCloseWidget) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 4812).isSupported) {
                return
            }
            // postValue hands the value to the main thread, so observers receive it after this
            // call returns.
            widget.viewModel.getStatusLiveData().postValue(1)
        }

        companion object {
            // Hot-patch redirect for this class, set by the patching framework
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        // Hot-patch redirect for this class, set by the patching framework
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
