/*
 * Consumer for a Long-valued stream that shows the FollowMessage bound at construction through the
 * presenter's showFollowMessage whenever a value arrives.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LuckyBoxTickConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LuckyBoxPresenter presenter;
    private final FollowMessage message;

    LuckyBoxTickConsumer(LuckyBoxPresenter presenter, FollowMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20367).isSupported) {
            LuckyBoxPresenter luckyBoxPresenter = this.presenter;
            FollowMessage followMessage = this.message;
            Long l = (Long) obj;
            // The Long is passed to the patch hook but not used by the default path; only its
            // arrival matters, so each emission shows the same message again.
            if (!PatchProxy.proxy(new Object[]{followMessage, l}, luckyBoxPresenter, LuckyBoxPresenter.quickRedirect, false, 20400).isSupported) {
                luckyBoxPresenter.showFollowMessage(followMessage);
            }
        }
    }
}
