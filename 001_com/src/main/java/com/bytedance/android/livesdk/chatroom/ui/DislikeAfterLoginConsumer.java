/*
 * Holds a dislike-menu event and its follow flag until the stream emits, then hands both back to
 * the fragment unchanged; the emitted value is ignored.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent;

import io.reactivex.functions.Consumer;

/** Once the viewer has logged in, the menu's follow or unfollow goes on (AbsInteractionFragment.handleDislikeMenuEvent). */
public final class DislikeAfterLoginConsumer implements Consumer<Object> {
    private final AbsInteractionFragment fragment;
    private final DislikeMenuEvent event;
    private final boolean follow;

    DislikeAfterLoginConsumer(AbsInteractionFragment fragment, DislikeMenuEvent event, boolean follow) {
        this.fragment = fragment;
        this.event = event;
        this.follow = follow;
    }

    @Override
    public void accept(Object user) {
        // Runs once per emission, so a stream that emits twice handles the event twice.
        fragment.handleDislikeMenuEvent(event, follow);
    }
}
