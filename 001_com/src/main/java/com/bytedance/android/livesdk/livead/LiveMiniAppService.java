package com.bytedance.android.livesdk.livead;

import com.bytedance.android.livehostapi.business.depend.livead.LiveMiniAppServiceKey;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdkapi.state.event.ModifiedPromotionEvent;

/**
 * The mini-app service of the room: the goods count that a mini app gives goes to the room as a
 * promotion event, which the toolbar's commerce entry follows (shown while the count is above 0).
 */
public class LiveMiniAppService implements LiveMiniAppServiceKey {
    @Override
    public void updateCommerceCount(int count) {
        EventBus.getInstance().post(new ModifiedPromotionEvent(count));
    }
}
