/*
 * Dialog button handler that asks the host app to open its wallet for the activity behind the
 * stored context, then dismisses the dialog.
 */
package com.bytedance.android.livesdk.gift.platform.core.event

import android.content.Context
import android.content.DialogInterface
import com.bytedance.android.live.core.utils.ActivityUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostApp

internal class WalletOpenListener(context: Context) : DialogInterface.OnClickListener {
    private val context: Context
    override fun onClick(dialog: DialogInterface, which: Int) {
        val hostApp = ServiceManager.getService(IHostApp::class.java)
        // If the host service is absent, no wallet opens but the dialog is still dismissed.
        hostApp?.openWallet(ActivityUtils.getActivity(context))
        dialog.dismiss()
    }

    init {
        this.context = context
    }
}
