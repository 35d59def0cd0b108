/*
 * Confirm/cancel dialog whose two buttons each dismiss it first and then call the matching
 * callback method. While building, it looks up a controller in the DataCenter and relabels the
 * confirm button when that controller's state is DONE. Start and stop raise and lower a shared
 * dialog counter.
 */
package com.bytedance.android.livesdk.audiencerecord

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.bytedance.android.livesdk.DialogManager
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter

class BacktraceDialog constructor(center: DataCenter?, context: Context, callback: BacktraceCallback) :
    Dialog(context, R.style.audience_record_dialog_style) {

    interface BacktraceCallback {
        fun onConfirm()
        fun onCancel()
    }

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.alog_backtrace_dialog, null)
        setContentView(view)

        val controller = center?.get<BacktraceController>("data_audience_backtrace_service")
        // A null center or null controller compares unequal to DONE, so the confirm button keeps
        // its layout label.
        if (controller?.state == BacktraceController.PlaybackState.DONE) {
            findViewById<TextView>(R.id.confirm_tv)?.setText(R.string.graduation)
        }
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
            callback.onCancel()
        }
        findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            dismiss()
            callback.onConfirm()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the decrement in onStop, which keeps the shared count balanced across each
        // show and hide.
        DialogManager.getInstance().increment()
    }

    override fun onStop() {
        super.onStop()
        DialogManager.getInstance().decrement()
    }
}
