/*
 * The two outcomes a payment result can report.
 */
package com.ss.caijing.android.ttcjpaydirectpay.result

enum class PayStatus {
    SUCCEEDED,
    FAILED
}
