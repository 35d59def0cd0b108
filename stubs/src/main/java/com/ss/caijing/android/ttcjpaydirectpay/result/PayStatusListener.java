// Stands in for the direct-pay SDK's payment state listener (com.ss.caijing ttcjpaydirectpay, a
// pay SDK not in the tree and served by no registry).
package com.ss.caijing.android.ttcjpaydirectpay.result;

public interface PayStatusListener {
    void onPayStateChanged(PayState state);
}
