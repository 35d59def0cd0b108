package com.bytedance.android.live.wallet.entrance

import android.view.View
import android.widget.GridLayout
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.wallet.R
import com.bytedance.android.live.wallet.adapter.ReChargeHalDialogListAdapter
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Binds a DiamondPanelResponse into a grid and reports the panel's first show.
 */
class RechargeDialogViewHolder(view: View?, @JvmField var listener: ReChargeHalDialogListAdapter.Listener) :
    WalletViewHolder<DiamondPanelResponse>(view) {
    @JvmField
    var gridLayout: GridLayout? = null
    @JvmField
    var rechargeItem: DiamondPanelResponse? = null

    @JvmField
    var requestPage: String? = null
    @JvmField
    var roomOrientation: String? = null

    fun reportShow() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16742).isSupported) {
            return
        }
        // firstShow is cleared before logging, so only the first call per holder emits the event.
        if (!firstShow) {
            return
        }
        firstShow = false
        val args = HashMap<String, String>()
        args["_param_live_platform"] = "live"
        // A missing page or orientation is sent as an empty string, never omitted.
        args["request_page"] = requestPage ?: ""
        args["room_orientation"] = roomOrientation ?: ""
        args["charge_reason"] = "click"
        EventTracker.getInstance().logEvent("livesdk_recharge_show", args)
    }

    override fun initViews() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16740).isSupported) {
            return
        }
        // Stays null if rootView is null or has no view with this id.
        gridLayout = rootView?.findViewById(R.id.grid_layout)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * Both spacings are converted once, when the companion loads: 16 dp in pixels for the
         * current density.
         */
        @JvmField
        val horizontalSpacing: Int = ResourceUtils.dp2px(16f)
        @JvmField
        val verticalSpacing: Int = ResourceUtils.dp2px(16f)
    }
}
