/*
 * Shows a recharge panel's diamond deals as cells in a grid and logs one show event per holder.
 * initViews must run first to find the grid. bind then stores the response, rebuilds the cells,
 * wires each cell's tap to the listener, and calls reportShow. reportShow sends the event only
 * while the inherited firstShow flag is still set. requestPage and roomOrientation are read when
 * that event is built, with empty text standing in for null.
 */
package com.bytedance.android.live.wallet.entrance

import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.wallet.R
import com.bytedance.android.live.wallet.adapter.ReChargeHalDialogListAdapter
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Locale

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
        // firstShow comes from WalletViewHolder. Clearing it here means rebinding the same holder
        // logs no further show events.
        if (!firstShow) {
            return
        }
        firstShow = false
        val args = HashMap<String, String>()
        args["_param_live_platform"] = "live"
        args["request_page"] = requestPage ?: ""
        args["room_orientation"] = roomOrientation ?: ""
        args["charge_reason"] = "click"
        EventTracker.getInstance().logEvent("livesdk_recharge_show", args)
    }

    /** Shows the response's deals in the grid, a cell each (diamonds and price); a tap hands the deal to the listener. */
    fun bind(response: DiamondPanelResponse) {
        data = response
        rechargeItem = response
        // If initViews has not found the grid, bind still stores the data but builds no cells and
        // reports no show.
        val grid = gridLayout ?: return
        // Old cells are removed so that rebinding replaces the deals instead of appending a second
        // set.
        grid.removeAllViews()
        val inflater = LayoutInflater.from(grid.context)
        for (deal in response.diamonds) {
            val cell = inflater.inflate(R.layout.ttlive_recharge_item, grid, false)
            // Each cell shows the deal's total count, then its price split into whole units and a
            // two-digit remainder: 1999 gives "19.99" and 5 gives "0.05".
            cell.findViewById<TextView>(R.id.recharge_item_diamonds).text = deal.totalCount.toString()
            // the price comes in cents
            cell.findViewById<TextView>(R.id.recharge_item_price).text =
                String.format(Locale.US, "%d.%02d", deal.price / 100, deal.price % 100)
            cell.setOnClickListener { listener.onProductSelected(deal) }
            // Both specs carry weight 1 and the width is 0, so columns share the grid's width
            // evenly instead of sizing to their text. Half the spacing on each side leaves a full
            // 16dp gap between neighbouring cells.
            val params = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f))
            params.width = 0
            params.setMargins(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2)
            grid.addView(cell, params)
        }
        reportShow()
    }

    override fun initViews() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16740).isSupported) {
            return
        }
        gridLayout = rootView?.findViewById(R.id.grid_layout)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * Spacing is in pixels and is computed once, when the companion object is initialised.
         */
        @JvmField
        val horizontalSpacing: Int = ResourceUtils.dp2px(16f)
        @JvmField
        val verticalSpacing: Int = ResourceUtils.dp2px(16f)
    }
}
