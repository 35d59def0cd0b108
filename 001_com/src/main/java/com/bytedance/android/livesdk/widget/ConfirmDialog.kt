/*
 * Builds and shows a fixed-width confirmation dialog that cannot be cancelled, with a title and
 * two text buttons. Callers fill a Builder with texts and listeners, and Builder.create()
 * constructs the dialog and shows it at once. The dialog keeps the Builder and reads its fields in
 * onCreate, which Dialog.show() runs on first display. show() then sizes and centers the window.
 * Button taps go to the listeners with index 0 for left and 1 for right. Nothing here dismisses
 * the dialog, so the listeners must do so.
 */
package com.bytedance.android.livesdk.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.android.livesdk.utils.DensityUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * The constructor is private, so instances come only from Builder.create(). The style resource is
 * passed straight to Dialog.
 */
class ConfirmDialog private constructor(context: Context, @JvmField val builder: Builder) : Dialog(context, 2131494114) {
    /**
     * Dialog width in dp; show() converts it to pixels through DensityUtils.dp2px.
     */
    private val widthDp = 280
    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports the call as supported, onCreate returns before inflating
        // anything, and the dialog has no content view.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 39615)
                .isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        val layoutRes: View = LayoutInflater.from(context).inflate(2131692900, null)
        setContentView(layoutRes)
        // Back presses and outside taps do not close the dialog; only a listener that calls
        // dismiss can.
        setCancelable(false)
        // The !! throws if the inflated layout lacks this view. The same holds for each lookup
        // below.
        val tvTitle: TextView = layoutRes.findViewById<TextView>(2131171295)!!
        tvTitle.text = builder.title
        val tvLeft: TextView = layoutRes.findViewById<TextView>(2131166321)!!
        tvLeft.text = builder.leftText
        val tvRight: TextView = layoutRes.findViewById<TextView>(2131166344)!!
        tvRight.text = builder.rightText
        // The left button view is looked up again by the same id. A null leftListener makes the
        // tap do nothing.
        layoutRes.findViewById<TextView>(2131166321)!!.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 39613).isSupported
                ) {
                    return
                }
                if (builder.leftListener != null) {
                    // Passes the dialog itself and 0, so one listener shared by both buttons can
                    // tell which was tapped.
                    builder.leftListener!!.onClick(this@ConfirmDialog, 0)
                }
            }
        })
        layoutRes.findViewById<TextView>(2131166344)!!.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 39614).isSupported
                ) {
                    return
                }
                if (builder.rightListener != null) {
                    // The right button reports 1, and a null rightListener makes the tap do
                    // nothing.
                    builder.rightListener!!.onClick(this@ConfirmDialog, 1)
                }
            }
        })
    }

    override fun show() {
        // A supported PatchProxy call skips both showing and sizing.
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                39616
            ).isSupported
        ) return
        super.show()
        // Window attributes change after super.show(), which runs onCreate on the first call, so
        // the content view exists before sizing. Height wraps the content. The cast to
        // WindowManager.LayoutParams is needed to set gravity.
        if (window != null) {
            val params: ViewGroup.LayoutParams = window!!.attributes
            params.width = DensityUtils.dp2px(context, widthDp.toFloat()).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            (params as WindowManager.LayoutParams).gravity = Gravity.CENTER
            // Reassigning the attributes applies the changed params to the window.
            window?.attributes = params
        }
    }

    /**
     * Holds the dialog's texts and listeners. ConfirmDialog.onCreate reads the public fields
     * directly, so the values set before create() are what the dialog shows.
     */
    class Builder(private val mContext: Context) {
        @JvmField
        var title: String? = null
        @JvmField
        var rightText: String? = null
        @JvmField
        var leftText: String? = null
        @JvmField
        var leftListener: DialogInterface.OnClickListener? = null
        @JvmField
        var rightListener: DialogInterface.OnClickListener? = null

        /**
         * Unlike the other setters, setTitle has no PatchProxy guard.
         */
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setLeftButton(
            leftText: String,
            leftListener: DialogInterface.OnClickListener?
        ): Builder {
            // When the call is supported, the proxy's result is returned as the Builder and no
            // field is set. setRightButton follows the same pattern.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(leftText, leftListener),
                this,
                patchRedirect,
                false,
                39610
            )
            if (result.isSupported) return result.result as Builder
            this.leftListener = leftListener
            this.leftText = leftText
            return this
        }

        fun setRightButton(
            rightText: String,
            rightListener: DialogInterface.OnClickListener?
        ): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(rightText, rightListener),
                this,
                patchRedirect,
                false,
                39612
            )
            if (result.isSupported) return result.result as Builder
            this.rightListener = rightListener
            this.rightText = rightText
            return this
        }

        /**
         * Shows the dialog before returning it, so callers need not call show(). A supported proxy
         * result is returned as it is, without showing anything.
         */
        fun create(): ConfirmDialog {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 39611)
            if (result.isSupported) {
                return result.result as ConfirmDialog
            }
            val customDialog = ConfirmDialog(mContext, this)
            customDialog.show()
            return customDialog
        }

        companion object {
            /**
             * Static redirect passed to every PatchProxy call in Builder; it starts null.
             */
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * Static redirect for the dialog's own PatchProxy calls; it starts null.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
