package com.bytedance.android.live.wallet.model;

/** A paid purchase's order as the charge page hears of it once it is counted. */
public final class CheckOrderOriginalResult {
    public String orderId;
}
