package com.bytedance.android.live.wallet;

/**
 * One purchase that the wallet makes, handed back to its PurchaseCallback when it succeeds.
 */
public class PurchaseRequest {
}
