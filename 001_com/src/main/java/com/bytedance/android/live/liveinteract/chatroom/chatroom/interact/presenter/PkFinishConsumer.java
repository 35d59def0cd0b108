package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;

import io.reactivex.functions.Consumer;

/**
 * Runs 3 seconds after the PK time ran out (the result has been shown by then): the round that
 * ran out in {@code state} ends, unless the PK has moved on meanwhile.
 */
public final class PkFinishConsumer implements Consumer<Long> {
    private final LinkPkPresenter presenter;
    private final LinkCrossRoomDataHolder.PkState state;

    PkFinishConsumer(LinkPkPresenter presenter, LinkCrossRoomDataHolder.PkState state) {
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public void accept(Long tick) {
        presenter.finishRound(state);
    }
}
