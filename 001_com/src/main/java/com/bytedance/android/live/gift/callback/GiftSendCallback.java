/*
 * View interface that tries to send a gift by id, URL and tray time, or cancels it.
 */
package com.bytedance.android.live.gift.callback;

import com.bytedance.ies.mvp.BaseView;

public interface GiftSendCallback extends BaseView {

    boolean trySend(GiftLoadListener giftLoadListener, long giftId, String url, long trayTimeMillis);

    void cancel();

}
