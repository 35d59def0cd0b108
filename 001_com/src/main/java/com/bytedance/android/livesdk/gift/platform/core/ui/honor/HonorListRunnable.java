package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdkapi.message.UserMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Deferred task that binds every user honor found in a gift list response to the widget.
 */
public final class HonorListRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;
    private final GiftListData giftMessage;
    HonorListRunnable(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget, GiftListData giftListData) {
        widget = liveGiftHonorLevelWidget;
        giftMessage = giftListData;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31645).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = widget;
        GiftListData giftListData = giftMessage;
        // A null list, data block or message list ends the task without binding anything.
        if (!PatchProxy.proxy(new Object[]{giftListData}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31670).isSupported && giftListData != null && giftListData.data != null && giftListData.data.userMessages != null) {
            for (UserMessage userMessage : giftListData.data.userMessages) {
                // Entries with a null message, payload, user or honor are skipped; the rest are
                // bound one by one in list order.
                if (userMessage != null && userMessage.payload != null && userMessage.payload.user != null && userMessage.payload.user.getUserHonor() != null) {
                    liveGiftHonorLevelWidget.bindHonor(userMessage.payload.user.getUserHonor(), false);
                }
            }
        }
    }
}
