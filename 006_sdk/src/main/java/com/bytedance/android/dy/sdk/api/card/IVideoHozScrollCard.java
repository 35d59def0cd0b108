/*
 * Declares the callbacks a horizontal scroll card reports for closing, pulling, item clicks and
 * data errors.
 */
package com.bytedance.android.dy.sdk.api.card;

import androidx.annotation.Keep;

@Keep
public interface IVideoHozScrollCard {

    // 点击关闭按钮
    void onCloseClick();

    boolean onPullToFeed();

    // item被点击
    boolean onItemClick(int itemIndex);

    void onCardDataError();
}
