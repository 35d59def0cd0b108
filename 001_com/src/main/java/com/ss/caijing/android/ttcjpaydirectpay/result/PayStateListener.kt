/*
 * Notified with marketing info once a payment finishes.
 */
package com.ss.caijing.android.ttcjpaydirectpay.result

import com.ss.caijing.android.ttcjpaydirectpay.model.MarketingInfo

interface PayStateListener {
    fun onPayFinished(info: MarketingInfo)
}
