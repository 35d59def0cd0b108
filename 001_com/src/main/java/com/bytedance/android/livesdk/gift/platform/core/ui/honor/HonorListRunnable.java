/*
 * Walks the display-text pieces of a gift list entry and passes each user honor it finds to the
 * widget's bindHonor, with false as the second argument.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdkapi.message.UserMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Deferred task that binds every user honor found in a sent gift's answer (the users its display
 * text names) to the widget.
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
        // A null entry, display text or piece list ends the run with nothing bound.
        if (!PatchProxy.proxy(new Object[]{giftListData}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31670).isSupported && giftListData != null && giftListData.displayText != null && giftListData.displayText.pieces != null) {
            for (UserMessage userMessage : giftListData.displayText.pieces) {
                // A piece that lacks a user value, a user or an honor is skipped and does not stop
                // the loop; each qualifying piece leads to one bindHonor call, in list order.
                if (userMessage != null && userMessage.userValue != null && userMessage.userValue.user != null && userMessage.userValue.user.getUserHonor() != null) {
                    liveGiftHonorLevelWidget.bindHonor(userMessage.userValue.user.getUserHonor(), false);
                }
            }
        }
    }
}
