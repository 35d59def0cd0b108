/*
 * Shows the wallet balance in a single TextView. It observes the `getWalletData2()` LiveData of
 * the activity-scoped `MyChangeViewModel` and formats `caijingMoney` with
 * `WalletReporter.formatCentToCurrency`. `onCreate` must find the view before subscribing, because
 * the observer writes into `numberText`.
 */
package com.bytedance.android.live.wallet.widget

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.wallet.R
import com.bytedance.android.live.wallet.analytics.WalletReporter
import com.bytedance.android.live.wallet.viewmodel.MyChangeViewModel
import com.bytedance.ies.sdk.widgets.Widget

class ChangeNumberWidget : Widget() {

    /**
     * Scoped to the host activity, so widgets in the same activity share one instance. The cast
     * throws if `context` is not a `FragmentActivity`.
     */
    private val myChangeViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(MyChangeViewModel::class.java)
    }

    var numberText: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.ttlive_wallet_fragment_change_number_widget
    }

    override fun onCreate() {
        super.onCreate()
        bindViews()
        bindLiveData()
    }

    private fun bindViews() {
        numberText = contentView.findViewById(R.id.ttlive_change_number_text)
    }

    private fun bindLiveData() {
        myChangeViewModel.getWalletData2().observe(this, Observer {
            val wallet = it
            // A null wallet shows the formatted value of 0 rather than leaving stale text.
            val money: Long = wallet?.caijingMoney ?: 0L
            numberText?.text = WalletReporter.formatCentToCurrency(money)
        })
    }
}
