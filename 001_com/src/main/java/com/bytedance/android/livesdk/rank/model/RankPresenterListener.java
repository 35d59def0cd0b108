/*
 * A single callback through which a RankMessagePresenter is handed to the implementer.
 */
package com.bytedance.android.livesdk.rank.model;

public interface RankPresenterListener {
    void setPresenter(RankMessagePresenter rankMessagePresenter);
}
