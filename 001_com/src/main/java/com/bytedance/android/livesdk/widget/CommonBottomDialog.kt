/*
 * Base for bottom-anchored dialogs whose subclasses only supply a layout resource through
 * getLayoutId. onCreate inflates that layout, sizes the window and installs DismissGuard as the
 * dialog callback. Showing and dismissing move two shared counters, RequestCounter and
 * DialogManager, up and down together. The attached flag follows the window's attach and detach
 * callbacks. Each overridden method first asks PatchProxy and, when it reports the call as
 * supported, skips its own body.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.bytedance.android.livesdk.DialogManager
import com.bytedance.android.livesdk.RequestCounter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class CommonBottomDialog(context: Context) : LiveBottomSheetDialog(context, 2131494086) {

    @JvmField
    var attached = false

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 39531).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // full-size window, anchored to the bottom (80 = Gravity.BOTTOM)
        window?.setLayout(-1, -1)
        window?.setGravity(Gravity.BOTTOM)
        // DismissGuard is a single stateless object, so every instance of this dialog shares it;
        // its onAction answers true and shouldKeepOpen answers false unless PatchProxy takes over
        // onAction.
        setCallback(DismissGuard)
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39534).isSupported) {
            return
        }
        super.show()
        // The counters are raised after super.show and lowered after super.dismiss, so they stay
        // balanced only when each show is followed by exactly one dismiss.
        RequestCounter.getInstance().increment()
        DialogManager.getInstance().increment()
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39532).isSupported) {
            return
        }
        super.dismiss()
        RequestCounter.getInstance().decrement()
        DialogManager.getInstance().decrement()
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39530).isSupported) {
            return
        }
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39533).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        attached = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private object DismissGuard : LiveBottomSheetDialog.Callback {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onAction(action: Int): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(action), this, changeQuickRedirect, false, 39529)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return true
        }

        override fun shouldKeepOpen(): Boolean {
            return false
        }
    }
}
