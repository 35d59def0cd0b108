/*
 * Declares the callbacks a standard card reports for close, item click and data-error events.
 */
package com.bytedance.android.dy.sdk.api.card;

import androidx.annotation.Keep;

@Keep
public interface IVideoStdCard {

    // 点击关闭按钮
    void onCloseClick();

    boolean onItemClick();

    void onCardDataError();
}
