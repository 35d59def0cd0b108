/*
 * Drives a recharge row and a withdraw row from the activity-scoped `MyChangeViewModel` wallet
 * data. Each wallet emission is stored in the view model's `wallet` field and sets `hasBalance`
 * from `caijingMoney`. It also swaps the icons and title colour and reports `enter_cash_detail`.
 * The two click listeners later read that stored wallet and `hasBalance`, so before the first
 * emission a recharge click does nothing and a withdraw click shows the failure toast. `fragment`
 * is read only for `enterFrom`.
 */
package com.bytedance.android.live.wallet.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.core.ui.BaseFragment
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.wallet.R
import com.bytedance.android.live.wallet.analytics.WalletReporter
import com.bytedance.android.live.wallet.fragment.MyChangeFragment
import com.bytedance.android.live.wallet.model.WalletInfo
import com.bytedance.android.live.wallet.viewmodel.MyChangeViewModel
import com.bytedance.ies.sdk.widgets.Widget

class ChangeRechargeWithdrawWidget : Widget() {

    val myChangeViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(MyChangeViewModel::class.java)
    }

    var startIcon: ImageView? = null
    var titleText: TextView? = null
    var endIcon: ImageView? = null
    /**
     * When this is null or not a `MyChangeFragment`, every reported event sends an empty
     * `enter_from`.
     */
    var fragment: BaseFragment? = null

    /**
     * Stays false until the first non-null wallet arrives. It becomes true only when
     * `caijingMoney` is above 0, and a null emission leaves the previous value in place.
     */
    var hasBalance = false

    override fun getLayoutId(): Int {
        return R.layout.ttlive_wallet_fragment_change_recharge_withdraw_widget
    }

    override fun onCreate() {
        super.onCreate()
        // Without a content view there is nothing to bind, so no observer is registered either.
        if (contentView == null) {
            return
        }
        bindViews()
        bindLiveData()
    }

    private fun bindViews() {
        startIcon = contentView.findViewById(R.id.ttlive_change_recharge_withdraw_start_icon)
        titleText = contentView.findViewById(R.id.ttlive_change_recharge_withdraw_text)
        endIcon = contentView.findViewById(R.id.ttlive_change_recharge_withdraw_end_icon)

        val rechargerView =
            contentView.findViewById<ViewGroup>(R.id.contentview_change_recharger_free_pay)
        // The listener properties are initialized when the widget is constructed, so they already
        // exist when `onCreate` binds them here.
        rechargerView?.setOnClickListener(rechargeClickListener)

        val withdrawView =
            contentView.findViewById<ViewGroup>(R.id.contentview_change_from_exchange)
        withdrawView?.setOnClickListener(withdrawClickListener)
    }

    private fun bindLiveData() {
        this.myChangeViewModel.getWalletData2().observe(this, Observer {
            val wallet = it
            // A null emission also clears the stored wallet, which makes later recharge clicks
            // no-ops and withdraw clicks show the toast.
            this.myChangeViewModel.wallet = wallet
            if (wallet != null) {
                // For example, `caijingMoney` of 0 selects the disabled profit icon, the plain
                // withdraw icon and the 30% alpha title colour, while 1 or more selects the
                // enabled set.
                this.hasBalance = wallet.caijingMoney > 0
                startIcon?.setImageResource(if (this.hasBalance)R.drawable.ttlive_icon_profit else R.drawable.ttlive_icon_profit_disabled)
                endIcon?.setImageResource(if (this.hasBalance)R.drawable.ttlive_icon_withdraw_enabled else R.drawable.ttlive_icon_withdraw)
                titleText?.setTextColor(if (!this.hasBalance)ResourceUtils.getAppColor(R.color.ttlive_color_white_alpha_30) else ResourceUtils.getAppColor(R.color.ttlive_color_white_alpha_70))
                val isAccountOpened: Boolean = wallet.caijingAccountOpened
                val enterFrom = (fragment as? MyChangeFragment)?.enterFrom ?: ""
                // This is sent on every non-null emission, not only the first one.
                WalletReporter.reportEvent("enter_cash_detail", "enter_from", enterFrom, "account_open", if (isAccountOpened)"1" else "0")
            }

        })
    }

    private val rechargeClickListener = View.OnClickListener {
        // Returns silently when no wallet has been stored yet or its recharge link is null or
        // empty.
        val data1 = this.myChangeViewModel.wallet ?: return@OnClickListener

        val linkRecharge = data1.caijingRechargeMoneyLink
        if (linkRecharge.isNullOrEmpty()) {
            return@OnClickListener
        }

        val data: WalletInfo = this.myChangeViewModel.wallet ?: return@OnClickListener
        WalletReporter.openSchema(data.caijingRechargeMoneyLink, context)
        val enterFrom = (fragment as? MyChangeFragment)?.enterFrom ?: ""
        val isAccountOpened: Boolean = data.caijingAccountOpened
        WalletReporter.reportEvent("cash_recharge_click", "enter_from", enterFrom, "account_open", if (isAccountOpened)"1" else "0")
    }
    private val withdrawClickListener = View.OnClickListener {
        val enterFrom = (fragment as? MyChangeFragment)?.enterFrom ?: ""
        // The click is reported before any checks, so it is logged even when the result is the
        // failure toast.
        WalletReporter.reportEvent("cash_withdraw_click", "enter_from", enterFrom)
        if (this.hasBalance) {
            val wallet = this.myChangeViewModel.wallet
            if (wallet != null && !wallet.caijingMoneyLink.isNullOrEmpty()) {
                val data2: WalletInfo = this.myChangeViewModel.wallet ?: return@OnClickListener
                WalletReporter.openSchema(data2.caijingMoneyLink, context)
                return@OnClickListener
            }
        }
        // Reached when there is no balance, no stored wallet, or an empty withdraw link.
        ToastUtils.showToast(R.string.ttlive_caijing_withdraw_failed)
    }
}
