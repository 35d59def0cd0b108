/*
 * The card reads the ad's title and page url at bind time and keeps the url in a field. The click
 * listener, set once in the constructor, reads that field, so a tap opens whichever ad was last
 * bound.
 */
package com.bytedance.android.livesdk.feed.live;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

/**
 * An ad's card in a feed: its title (the item's data {@code title}) under the ad label; a tap opens
 * the ad's page ({@code web_url}) through the live SDK's links.
 */
public class HotsoonLiveAdViewHolder extends BaseLiveViewHolder {
    private final TextView adTitleView;
    private String webUrl;

    public HotsoonLiveAdViewHolder(View itemView, DislikeHandler dislikeHandler, FeedRepositoryCore feedRepositoryCore,
                                   FeedActionCallback feedActionCallback, FeedData data, RoomHolder roomHolder,
                                   PublishSubject playErrorFeedSubject, PublishSubject showErrorViewSubject,
                                   PublishSubject showPlayErrorSubject, PublishSubject backPlayErrorSubject) {
        // The base holder gets every argument as given, with null as its last one.
        super(itemView, dislikeHandler, feedRepositoryCore, feedActionCallback, data, roomHolder, playErrorFeedSubject,
                showErrorViewSubject, showPlayErrorSubject, backPlayErrorSubject, null);
        adTitleView = itemView.findViewById(R.id.ttlive_ad_title);
        itemView.setOnClickListener(v -> openAd());
    }

    @Override
    public void bind(FeedItem data, int position) {
        // A missing item or data that is not an object becomes an empty object, so the title shows
        // empty and the url becomes null.
        JsonObject ad = data != null && data.data != null && data.data.isJsonObject() ? data.data.getAsJsonObject() : new JsonObject();
        adTitleView.setText(ad.has("title") ? ad.get("title").getAsString() : "");
        // Reset on every bind. An ad without web_url clears the previous ad's url, so a tap on it
        // does nothing.
        webUrl = ad.has("web_url") ? ad.get("web_url").getAsString() : null;
    }

    void openAd() {
        ILiveActionHandler handler = ServiceManager.getService(ILiveActionHandler.class);
        // Needs both a url and a registered handler; otherwise the tap is dropped.
        if (webUrl != null && handler != null) {
            handler.handle(itemView.getContext(), webUrl);
        }
    }
}
