package com.bytedance.android.livesdk.rank.model;

import android.graphics.drawable.Drawable;

/** The title row above the viewers' ranks, with the currency the scores are in and its badge's background. */
public class UserRankTitleItem {
    public final String title;
    public final String currency;
    public final Drawable currencyBackground;

    public UserRankTitleItem(String title, String currency, Drawable currencyBackground) {
        this.title = title;
        this.currency = currency;
        this.currencyBackground = currencyBackground;
    }
}
