/*
 * Builds a room's small card for the drawer's two-column grid on top of CommonLiveViewHolder: the
 * constructor passes the card's collaborators up, takes the screen and the click listener from the
 * drawer's FeedConfig, and keeps the extra params. bindFeedItem binds the item at the card's
 * current adapter position.
 */
package com.bytedance.android.livesdk.feed.drawerfeed.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.drawerfeed.DrawerFeedContext;
import com.bytedance.android.livesdk.feed.live.CommonLiveViewHolder;
import com.bytedance.android.livesdkapi.room.RoomHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

/**
 * A room's small card in the live drawer's feed (cover, title, state, viewers, city); a tap goes where
 * the drawer's settings say (its fragment enters the room).
 */
public class DrawerSmallLiveViewHolder extends CommonLiveViewHolder {
    /** The row type the drawer's adapter gives a room's small card. */
    public static final int VIEW_TYPE = 1;
    public final Map<String, String> extraParams;

    public DrawerSmallLiveViewHolder(View itemView, DislikeHandler dislikeHandler, FeedRepositoryCore feedRepositoryCore,
                                     FeedActionCallback feedActionCallback, FeedData feedData, RoomHolder roomHolder,
                                     PublishSubject playErrorFeedSubject, PublishSubject showErrorViewSubject,
                                     PublishSubject showPlayErrorSubject, PublishSubject backPlayErrorSubject,
                                     ViewGroup parent, Map<String, String> extraParams, DrawerFeedContext.FeedConfig feedConfig) {
        // Without a config the screen passed up is null.
        super(itemView, dislikeHandler, feedRepositoryCore, feedActionCallback, feedData, roomHolder, playErrorFeedSubject,
                showErrorViewSubject, showPlayErrorSubject, backPlayErrorSubject, feedConfig == null ? null : feedConfig.screen);
        this.extraParams = extraParams;
        if (feedConfig != null) {
            // Set after the super call, so the config's listener replaces what the base
            // constructor left; without a config the card keeps that value.
            this.itemClickListener = feedConfig.clickListener;
        }
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public void bindFeedItem(FeedItem feedItem) {
        // getBindingAdapterPosition gives RecyclerView.NO_POSITION (-1) while the card is not
        // bound to an adapter, so bind may then get -1.
        bind(feedItem, getBindingAdapterPosition());
    }
}
