package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent;

import io.reactivex.functions.Consumer;

/** Once the viewer has logged in, the game layer's menu follow or unfollow goes on (handleDislike). */
public final class DislikeLoginConsumer implements Consumer<Object> {
    private final GameInteractionFragment fragment;
    private final DislikeMenuEvent event;
    private final boolean follow;

    DislikeLoginConsumer(GameInteractionFragment fragment, DislikeMenuEvent event, boolean follow) {
        this.fragment = fragment;
        this.event = event;
        this.follow = follow;
    }

    @Override
    public void accept(Object user) {
        fragment.handleDislike(event, follow);
    }
}
