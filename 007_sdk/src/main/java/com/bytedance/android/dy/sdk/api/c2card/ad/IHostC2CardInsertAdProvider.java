package com.bytedance.android.dy.sdk.api.c2card.ad;

/**
 * Hands the plugin the host's ad slots for C2 cards.
 */
public interface IHostC2CardInsertAdProvider {
    IHostC2CardInsertAd provideInsertAd();
}
