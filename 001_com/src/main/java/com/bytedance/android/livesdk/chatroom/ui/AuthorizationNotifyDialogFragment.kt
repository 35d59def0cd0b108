/*
 * Shows a short notice at the top of the screen and reports the user's answer through
 * AuthorizationCallback. newInstance fills callback and content. onCreate sets the style,
 * onCreateView inflates the layout, and onActivityCreated sizes the window, binds the two buttons
 * and sets the message text. Accept dismisses and calls onResult(true), refuse dismisses and calls
 * onDismiss, and a back press or outside tap reaches onCancel, which calls onResult(false).
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.bytedance.android.livesdk.R
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.livesdk.LiveDialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Top-anchored notice showing content with an accept and a refuse button. callback and content are
 * lateinit, so create it through newInstance; one the system recreates without them dismisses
 * itself in onActivityCreated.
 */
class AuthorizationNotifyDialogFragment : LiveDialogFragment(), View.OnClickListener {

    lateinit var callback: AuthorizationCallback

    lateinit var content: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 21481).isSupported) {
            return
        }
        // An outside tap cancels the dialog, which routes it to onCancel.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        // Recreated by the system (rotation, process restore) without newInstance: nothing to show
        // or to report to, so it goes away.
        if (!::callback.isInitialized) {
            dismiss()
            return
        }
        // Width is the screen width minus an 8 dp margin on each side, so a 360 dp wide screen
        // gives 344 dp. Height is fixed at 60 dp, and y moves the dialog 12 dp down from the top
        // edge chosen by TOP gravity.
        val window = this.dialog?.window
        if (window != null){
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            window.setGravity(Gravity.TOP)
            window.attributes = window.attributes?.apply {
                y = 12.dpToPxInt()
                width = ResourceUtils.getScreenWidth() - 8.dpToPxInt() * 2
                height = 60.dpToPxInt()
            }
        }
        // The root view is given the same 60 dp height and margin-reduced width as the window, and
        // setLayoutParams is called again so the changed params are applied.
        view?.apply {
            layoutParams.apply {
                this.height = 60.dpToPxInt()
                this.width = ResourceUtils.getScreenWidth() - 8.dpToPxInt() * 2
            }
            setLayoutParams(layoutParams)
            // The safe calls skip any id the layout lacks rather than failing.
            findViewById<View>(R.id.tv_message_button)?.setOnClickListener(this@AuthorizationNotifyDialogFragment)
            findViewById<View>(R.id.tv_message_refuse)?.setOnClickListener(this@AuthorizationNotifyDialogFragment)
            findViewById<TextView>(R.id.tv_message_content)?.setText(content)
        }
    }

    /**
     * Reached by back press or outside tap, not by the dismiss() calls in onClick, so refusing and
     * cancelling report through different callback methods.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        if (PatchProxy.proxy(arrayOf(dialogInterface), this, changeQuickRedirect, false, 21476).isSupported) {
            return
        }
        super.onCancel(dialogInterface)
        callback.onResult(false)
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 21479).isSupported) {
            return
        }
        // The dialog is dismissed before the callback runs; clicks from any other view are
        // ignored.
        when(view?.id){
            R.id.tv_message_button -> {
                dismiss()
                callback.onResult(true)
            }
            R.id.tv_message_refuse -> {
                dismiss()
                callback.onDismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 21475).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Lets a back press cancel the dialog, which leads to onCancel and onResult(false).
        isCancelable = true
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.livesdk_DialogStyle_Dark)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this,
                changeQuickRedirect, false, 21484)
        if (result.isSupported) {
            return result.result as View?
        }
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.ttlive_dialog_authorization_notify,
                container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21482).isSupported) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * callback and content are assigned here and nowhere else; they are not put in the
         * fragment's arguments, so a recreated instance lacks them.
         */
        fun newInstance(callback: AuthorizationCallback,
                        content: String): AuthorizationNotifyDialogFragment {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(callback, content), this, changeQuickRedirect,
                    false, 21472)
            if (result.isSupported) {
                return result.result as AuthorizationNotifyDialogFragment
            }
            val fragment = AuthorizationNotifyDialogFragment()
            fragment.callback = callback
            fragment.content = content
            return fragment
        }
    }

    /**
     * onResult receives true for accept and false for cancel, and onDismiss is called for the
     * refuse button.
     */
    interface AuthorizationCallback{
        fun onDismiss()
        fun onResult(result: Boolean)
    }
}
