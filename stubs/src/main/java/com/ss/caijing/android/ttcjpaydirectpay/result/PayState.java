// Stands in for the direct-pay SDK's payment states (com.ss.caijing ttcjpaydirectpay, a pay SDK
// not in the tree and served by no registry).
package com.ss.caijing.android.ttcjpaydirectpay.result;

public enum PayState {
    SUCCEEDED,
    FAILED,
    CANCELED,
    TIMEOUT,
    PROCESSING,
    THIRD_PARTY_PAY_START,
    WX_NOT_INSTALL
}
