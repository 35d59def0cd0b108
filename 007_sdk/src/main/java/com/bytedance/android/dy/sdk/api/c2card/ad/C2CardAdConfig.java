package com.bytedance.android.dy.sdk.api.c2card.ad;

/**
 * Whether the plugin shows draw ads in C2 cards, and after how many cards.
 */
public interface C2CardAdConfig {
    boolean getEnable();

    int getInterval();
}
