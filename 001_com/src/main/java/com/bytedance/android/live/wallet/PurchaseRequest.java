package com.bytedance.android.live.wallet;

/**
 * One purchase that the wallet makes, handed back to its PurchaseCallback when it succeeds: the
 * live server's order that was paid.
 */
public class PurchaseRequest {
    public final String orderId;

    public PurchaseRequest(String orderId) {
        this.orderId = orderId;
    }
}
