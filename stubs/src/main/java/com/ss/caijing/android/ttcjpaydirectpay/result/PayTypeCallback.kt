// Stands in for the direct-pay SDK's pay type callback (com.ss.caijing ttcjpaydirectpay, a pay SDK
// not in the tree and served by no registry): the type the user picks in the method list, and the
// default type the cashier's init answer names.
package com.ss.caijing.android.ttcjpaydirectpay.result

interface PayTypeCallback {
    fun onPayTypeSelected(payTypeCode: String?)

    fun onDefaultPayType(payTypeCode: String?) {
    }
}
