package com.bytedance.android.livesdk.feed.data;

import io.reactivex.Observable;

/**
 * A feed list as a screen takes it: its paged result and the states of its loads.
 */
public final class FeedListing<R, S> {
    public final R result;
    public final Observable<S> states;

    public FeedListing(R result, Observable<S> states) {
        this.result = result;
        this.states = states;
    }
}
