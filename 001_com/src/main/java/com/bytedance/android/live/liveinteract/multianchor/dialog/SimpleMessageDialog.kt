/*
 * Shows a centered confirmation dialog that cannot be cancelled by back press or outside taps,
 * with a title, a message and two buttons whose texts and listeners come from a Builder. Callers
 * chain the Builder's setters and call Builder.show, which builds the dialog through its private
 * constructor. onCreate inflates the layout and copies the Builder's values onto the views, then
 * show sets the window to a fixed width once the base show has run.
 */
package com.bytedance.android.live.liveinteract.multianchor.dialog

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.utils.DensityUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The constructor is private, so Builder.show is the only way to create the dialog. The builder is
 * kept and read in onCreate, so its values at first creation are the ones shown.
 */
internal class SimpleMessageDialog private constructor(context: Context, val builder: Builder) :
    Dialog(context, R.style.ttlive_PopUpDialog) {
    /**
     * Given in dp; show converts it to pixels.
     */
    private val width = 280
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 13053).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(getContext()).inflate(R.layout.ttlive_dialog_multi_simple_confirm, null)
        setContentView(contentView)
        // Back press and outside taps cannot close it, and the button handlers never dismiss it
        // themselves. A listener must call dismiss on the DialogInterface it receives.
        setCancelable(false)
        val title = contentView.findViewById<TextView>(R.id.title)
        title.text = builder.title
        val message = contentView.findViewById<TextView>(R.id.message)
        message.text = builder.message
        val leftButton = contentView.findViewById<TextView>(R.id.btn_left)
        leftButton.text = builder.leftButtonText
        var rightButton = contentView.findViewById<TextView>(R.id.btn_right)
        rightButton.text = builder.rightButtonText
        (contentView.findViewById<View>(R.id.btn_left) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13051).isSupported) {
                    return
                }
                if (builder.leftListener != null) {
                    // The left button reports which = 0 and the right button which = 1. A null
                    // listener leaves that button doing nothing.
                    builder.leftListener!!.onClick(this@SimpleMessageDialog, 0)
                }
            }
        })
        (contentView.findViewById<View>(R.id.btn_right) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13052).isSupported) {
                    return
                }
                if (builder.rightListener != null) {
                    builder.rightListener!!.onClick(this@SimpleMessageDialog, 1)
                }
            }
        })
    }

    /**
     * Window attributes are set after super.show(), so the size applies to the window as it is
     * shown.
     */
    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13054).isSupported) {
            return
        }
        super.show()
        if (getWindow() != null) {
            val dialogWindow = getWindow()
            val lp = dialogWindow.attributes
            // For example, 280 dp on a screen with density 2.0 gives 560 px, cast to Int.
            lp.width = DensityUtils.dp2px(getContext(), width.toFloat()).toInt()
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the height follows the content.
            lp.height = -2
            lp.gravity = Gravity.CENTER
            getWindow()!!.attributes = lp
        }
    }

    /**
     * Every setter stores its values and returns this for chaining. Unset texts stay null and
     * leave the matching TextView empty.
     */
    class Builder constructor(private val context: Context) {
        var leftButtonText: String? = null
        var rightButtonText: String? = null
        var title: String? = null
        var message: String? = null
        var leftListener: DialogInterface.OnClickListener? = null
        var rightListener: DialogInterface.OnClickListener? = null
        fun setTitle(param: String?): Builder {
            title = param
            return this
        }

        fun setMessage(param: String?): Builder {
            this.message = param
            return this
        }

        /**
         * The text and listener are set together; passing a null listener gives a visible button
         * that does nothing.
         */
        fun setLeftButton(type: String?, listener: DialogInterface.OnClickListener?): Builder {
            leftListener = listener
            leftButtonText = type
            return this
        }

        fun setRightButton(type: String?, listener: DialogInterface.OnClickListener?): Builder {
            rightListener = listener
            rightButtonText = type
            return this
        }

        /**
         * Each call builds and shows a new dialog, so calling it twice stacks two dialogs that
         * share this builder.
         */
        fun show() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13050).isSupported) {
                return
            }
            SimpleMessageDialog(context, this).show()
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
