package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import io.reactivex.functions.Consumer;

/** The apply popup's 5-second timer ended: the popup closes. */
final class ApplyPopupTimeoutConsumer implements Consumer<Long> {
    private final LandscapeToolbarMoreBehavior behavior;

    ApplyPopupTimeoutConsumer(LandscapeToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void accept(Long tick) {
        behavior.dismissApplyPopup();
    }
}
