/*
 * Shows a native alert dialog described by the page and answers with the button that was pressed.
 * invoke builds a LiveAlertDialog from DialogParams (image, title, message, button texts), stores
 * it in the dialog field, and shows it. Each button listener dismisses the dialog and finishes the
 * call with a DialogResult of "cancel" or "confirm". onTerminate dismisses any dialog still open
 * and clears the field, so a terminated call leaves nothing on screen.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import com.bytedance.android.live.browser.R
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog
import com.bytedance.ies.bridge.method.AbstractJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowDialogMethod : AbstractJsMethod<ShowDialogMethod.DialogParams, ShowDialogMethod.DialogResult>() {

    /**
     * Holds only the latest dialog, and only onTerminate reads it. The listeners dismiss through
     * the DialogInterface passed to their click instead.
     */
    private var dialog: Dialog? = null

    override fun invoke(params: DialogParams, context: BridgeContext) {
        if (PatchProxy.isSupport(arrayOf(params, context), this, changeQuickRedirect, false, 5981)) {
            PatchProxy.accessDispatch(arrayOf(params, context), this, changeQuickRedirect, false, 5981)
            return
        }
        // Without a confirm text the dialog only gets a single button
        val isOnlySure = params.confirmText.isNullOrEmpty()
        // The builder gets 1 for the single-button layout and 2 otherwise, matching isOnlySure.
        // setCancelable(false) keeps back presses and outside taps from closing the dialog without
        // a button answer.
        val builder = LiveAlertDialog.Builder(context.context, if (isOnlySure) 1 else 2)
                .setLayout(R.layout.ttlive_dialog_entrance)
                .setCancelable(false)
        // "img" is decoded as plain Base64 with no data-URL prefix, unlike ShowToastMethod.
        // Invalid Base64 throws and falls back to no image, while an absent image uses the default
        // drawable.
        if (params.image.isNullOrEmpty().not()) {
            try {
                val decodedString = Base64.decode(params.image, Base64.DEFAULT)
                val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                builder.setImage(BitmapDrawable(context.context.resources, decodedByte), null)
            } catch (ignore: Exception) {
                builder.setImage(null, null)
            }
        } else {
            builder.setImage(ResourceUtils.getAppDrawable(R.drawable.ll_default_image), null)
        }

        if (params.title.isNullOrEmpty().not()) {
            builder.setTitle(params.title)
        }

        if (params.message.isNullOrEmpty().not()) {
            builder.setMessage(params.message)
        }

        // The single button takes its label from cancelText, defaulting to the cancel string, and
        // a press always answers "cancel".
        if (isOnlySure) {
            val confineText = if (params.cancelText.isNullOrEmpty()) {
                ResourceUtils.getAppString(R.string.ttlive_dialog_btn_cancel)
            } else {
                params.cancelText
            }
            builder.setOnlyButton(confineText, DismissCancelListener(this))
        } else {
            // In the two-button case, cancel sits on the left and confirm on the right, with the
            // BrowserDialog style applied to the dialog.
            val cancelText = if (params.cancelText.isNullOrEmpty()) {
                ResourceUtils.getAppString(R.string.ttlive_dialog_btn_cancel)
            } else {
                params.cancelText
            }
            builder.setLeftButton(cancelText, CancelClickListener(this))

            val confineText = if (params.confirmText.isNullOrEmpty()) {
                ResourceUtils.getAppString(R.string.ttlive_dialog_btn_confirm)
            } else {
                params.confirmText
            }
            builder.setRightButton(confineText, ConfirmClickListener(this)).setStyle(R.style.BrowserDialog)
        }
        dialog = builder.build()
        dialog?.show()
    }

    override fun onTerminate() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 5982)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 5982)
            return
        }
        // safeDismiss accepts a null field, so termination before any dialog is built, or a second
        // termination, does nothing.
        dialog?.safeDismiss()
        dialog = null
    }

    /**
     * Serves the single-button layout: it dismisses through the click's DialogInterface and
     * answers "cancel".
     */
    private class DismissCancelListener(val impl: ShowDialogMethod) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            if (PatchProxy.isSupport(arrayOf(di, i), this, changeQuickRedirect, false, 5978)) {
                PatchProxy.accessDispatch(arrayOf(di, i), this, changeQuickRedirect, false, 5978)
                return
            }
            di?.dismiss()
            impl.finishWithResult(DialogResult("cancel"))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class CancelClickListener(val impl: ShowDialogMethod) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            if (PatchProxy.isSupport(arrayOf(di, i), this, changeQuickRedirect, false, 5979)) {
                PatchProxy.accessDispatch(arrayOf(di, i), this, changeQuickRedirect, false, 5979)
                return
            }
            di?.dismiss()
            impl.finishWithResult(DialogResult("cancel"))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * This is the only listener that answers "confirm". Like the others, it dismisses before it
     * finishes the call.
     */
    private class ConfirmClickListener(val impl: ShowDialogMethod) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            if (PatchProxy.isSupport(arrayOf(di, i), this, changeQuickRedirect, false, 5980)) {
                PatchProxy.accessDispatch(arrayOf(di, i), this, changeQuickRedirect, false, 5980)
                return
            }
            di?.dismiss()
            impl.finishWithResult(DialogResult("confirm"))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Gson fills these arguments from the page. Any of them may be null, and invoke treats each as
     * optional: an empty title or message is simply not set.
     */
    class DialogParams {
        @SerializedName("img")
        var image: String? = null
        @SerializedName("title")
        var title: String? = null
        @SerializedName("message")
        var message: String? = null
        @SerializedName("confirmText")
        var confirmText: String? = null
        @SerializedName("cancelText")
        var cancelText: String? = null
    }

    /**
     * Serializes as {"clicked":"cancel"} or {"clicked":"confirm"}, the only two values the
     * listeners produce.
     */
    class DialogResult(clicked: String) {
        @SerializedName("clicked")
        var clicked: String = clicked
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
