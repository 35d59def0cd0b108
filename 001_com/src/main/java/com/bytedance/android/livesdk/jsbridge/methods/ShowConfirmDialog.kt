/*
 * Shows a modal two-button dialog built from the page's params and reports the tapped button as
 * {"data":{"action":"confirm"}} or {"data":{"action":"cancel"}}. invoke builds and shows the
 * dialog and keeps it in a field, so onTerminate can dismiss it if the bridge ends first. Each
 * button's listener holds this method instance, closes the dialog and calls finishWithResult
 * itself.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog
import com.bytedance.ies.jsbridge.core.AbstractJsMethod
import com.bytedance.ies.jsbridge.core.BridgeContext
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowConfirmDialog : AbstractJsMethod<ShowConfirmDialog.DialogParams, ShowConfirmDialog.DialogResult>() {

    /**
     * Set by invoke and cleared by onTerminate, so it is non-null only while a dialog made here
     * may still be open.
     */
    private var dialog: Dialog? = null

    override fun invoke(params: ShowConfirmDialog.DialogParams, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 32169).isSupported) {
            return
        }

        val builder = LiveAlertDialog.Builder(context.context, 2).setStyle(2131693076)
                .apply {
                    // With cancelable(false), back and outside taps cannot close the dialog, so
                    // within the dialog only the two buttons produce a result.
                    cancelable(false)
                    if (!TextUtils.isEmpty(params.title)) {
                        setTitle(params.title)
                    }
                    if (!TextUtils.isEmpty(params.message)) {
                        setMessage(params.message)
                    }
                    // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                    // localized ttlive_cancel text. The confirm button below uses ttlive_confirm
                    // in the same way.
                    setNegativeButton(if (TextUtils.isEmpty(params.cancelTitle)) ResourceUtils.getString(R.string.ttlive_cancel) else params.cancelTitle,
                            CancelClickListener(this@ShowConfirmDialog))
                    setPositiveButton(if (TextUtils.isEmpty(params.confirmTitle)) ResourceUtils.getString(R.string.ttlive_confirm) else params.confirmTitle,
                            ConfirmClickListener(this@ShowConfirmDialog))
                }

        dialog = builder.create()
        dialog?.show()
    }

    override fun onTerminate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32168).isSupported) {
            return
        }
        dialog?.let {
            // Dismissal has its own static patch hook in ShowConfirmDialogPatch. If that hook
            // reports isSupported, the patch handles the dialog instead of dismiss().
            if (!PatchProxy.proxy(arrayOf<Any>(it), null, ShowConfirmDialogPatch.changeQuickRedirect, true, 32165).isSupported) {
                it.dismiss()
            }
        }
        // Cleared even when the patch skipped dismiss(), so a later onTerminate does nothing.
        dialog = null
    }

    /**
     * Reports false, which DialogResultData turns into action "cancel".
     */
    class CancelClickListener(private val method: ShowConfirmDialog) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 32166).isSupported) {
                return
            }
            dialog?.dismiss()
            method.finishWithResult(DialogResult(false))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class ConfirmClickListener(private val method: ShowConfirmDialog) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 32167).isSupported) {
                return
            }
            dialog?.dismiss()
            method.finishWithResult(DialogResult(true))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Gson nests the result as {"data":{"action":...}}. For example, DialogResult(true) serializes
     * to {"data":{"action":"confirm"}}.
     */
    class DialogResult(isConfirm: Boolean) {
        @JvmField
        @SerializedName("data")
        var data = DialogResultData(isConfirm)

        class DialogResultData(isConfirm: Boolean) {
            @JvmField
            @SerializedName("action")
            var action = if (isConfirm) "confirm" else "cancel"
        }
    }

    /**
     * Every field is optional. A null or empty title or message is left off the dialog, and null
     * or empty button titles fall back to default strings.
     */
    class DialogParams {
        @JvmField
        @SerializedName("title")
        var title: String? = null

        @JvmField
        @SerializedName("message")
        var message: String? = null

        @JvmField
        @SerializedName("confirm_title")
        var confirmTitle: String? = null

        @JvmField
        @SerializedName("cancel_title")
        var cancelTitle: String? = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
