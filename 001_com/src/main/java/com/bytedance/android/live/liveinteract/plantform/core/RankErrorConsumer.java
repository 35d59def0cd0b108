package com.bytedance.android.live.liveinteract.plantform.core;

import io.reactivex.functions.Consumer;

/** The contributor rank request failed: the error is handled and the next rank event may ask again. */
public final class RankErrorConsumer implements Consumer<Throwable> {
    private final LinkUserInfoCenter userInfoCenter;

    RankErrorConsumer(LinkUserInfoCenter userInfoCenter) {
        this.userInfoCenter = userInfoCenter;
    }

    @Override
    public void accept(Throwable throwable) {
        userInfoCenter.rankRequesting = false;
        userInfoCenter.handleError(throwable);
    }
}
