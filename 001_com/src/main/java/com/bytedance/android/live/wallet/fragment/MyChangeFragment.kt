package com.bytedance.android.live.wallet.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.wallet.fragment.ChangeNumberWidgetProvider
import com.bytedance.android.live.wallet.fragment.ChangeRechargeWithdrawWidgetProvider
import com.bytedance.android.live.wallet.viewmodel.MyChangeViewModel
import com.bytedance.android.live.wallet.model.WalletInfo
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.WidgetManager

/**
 * The viewer's change (the cash balance the pay account holds): the balance widget, the recharge
 * and withdraw widget and the money order list entry, over the wallet info that the page asks the
 * server for; the widgets read it from the activity's [MyChangeViewModel]. The page asks again,
 * quietly, each time it comes back to the front (from the withdraw or recharge page).
 */
class MyChangeFragment : BaseWalletFragment() {
    companion object {
        const val ARG_ENTER_FROM = "enter_from"

        @JvmStatic
        fun newInstance(enterFrom: String?): MyChangeFragment {
            val fragment = MyChangeFragment()
            fragment.arguments = Bundle().apply { putString(ARG_ENTER_FROM, enterFrom) }
            return fragment
        }
    }

    /** Where the page was opened from, as the widgets report it. */
    val enterFrom: String
        get() = arguments?.getString(ARG_ENTER_FROM) ?: ""

    val viewModel: MyChangeViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MyChangeViewModel::class.java)
    }

    private var loadingView: View? = null
    private var shownBefore = false

    override fun buildContentView(isNative: Boolean, isLight: Boolean, context: Context?): View {
        return LayoutInflater.from(context).inflate(R.layout.ttlive_wallet_fragment_my_change, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.ttlive_my_change_loading)
        view.findViewById<View>(R.id.ttlive_my_change_order_list).setOnClickListener(MoneyOrderListClickListener(this))
        view.findViewById<View>(R.id.ttlive_my_change_close).setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        val widgets = WidgetManager.of(this, view)
        widgets.load(R.id.ttlive_my_change_number_container, ChangeNumberWidgetProvider.invoke())
        val rechargeWithdraw = ChangeRechargeWithdrawWidgetProvider.invoke()
        rechargeWithdraw.fragment = this
        widgets.load(R.id.ttlive_my_change_recharge_withdraw_container, rechargeWithdraw)
        RefreshTrueAction(this).invoke()
    }

    override fun onResume() {
        super.onResume()
        // back from another page: the change may have moved
        if (shownBefore) {
            RefreshFalseAction(this).invoke()
        }
        shownBefore = true
    }

    override fun reload() {
        refresh(true)
    }

    /** Asks the viewer's wallet info again, with the loading view shown or quietly. */
    fun refresh(showLoading: Boolean) {
        if (showLoading) {
            loadingView?.visibility = View.VISIBLE
        }
        addDisposable(MyWalletFragment.walletInfoRequest().subscribe(
            MyChangeViewModel.LoadSuccessConsumer(viewModel) {
                loadingView?.visibility = View.GONE
                showError(false)
            },
            MyChangeViewModel.LoadErrorConsumer {
                loadingView?.visibility = View.GONE
                showError(true)
            }))
    }
}

/** The wallet info the page has last loaded (the money order list entry reads its link). */
val MyChangeViewModel.walletInfo: WalletInfo?
    get() = walletData.value
