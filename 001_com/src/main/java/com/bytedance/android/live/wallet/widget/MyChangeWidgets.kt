package com.bytedance.android.live.wallet.widget

import com.bytedance.android.live.wallet.analytics.WalletReporter
import com.bytedance.android.live.wallet.model.WalletInfo
import com.bytedance.android.live.wallet.viewmodel.MyChangeViewModel
import com.bytedance.ies.sdk.widgets.NextLiveData
import java.util.Locale

/** The wallet info that the change page's widgets observe (the page posts each load into it). */
fun MyChangeViewModel.getWalletData2(): NextLiveData<WalletInfo> = walletData

/** An amount in cents as the change page shows it: yuan with two decimals, e.g. 2350 as "23.50". */
fun WalletReporter.formatCentToCurrency(cents: Long): String =
    String.format(Locale.US, "%.2f", cents / 100.0)
