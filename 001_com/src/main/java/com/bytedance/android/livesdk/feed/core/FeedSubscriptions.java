package com.bytedance.android.livesdk.feed.core;

import io.reactivex.functions.Consumer;

/** What the feed's refresh does with the tabs it got: the repository has kept them already, so nothing more. */
public final class FeedSubscriptions {
    public static final Consumer<Object> onSuccess = tabs -> {
    };

    private FeedSubscriptions() {
    }
}
