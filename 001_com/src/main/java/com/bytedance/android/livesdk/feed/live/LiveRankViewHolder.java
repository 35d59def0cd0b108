package com.bytedance.android.livesdk.feed.live;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The rank card of a feed: the rank's title (its item's data {@code title}) and its leaders' names
 * ({@code names}); a tap opens the rank's page ({@code schema_url}) through the live SDK's links.
 * Where the card stands at the top of its feed, it shows no line above it.
 */
public class LiveRankViewHolder extends BaseViewHolder<FeedItem> {
    private final TextView titleView;
    private final TextView namesView;
    private String schemaUrl;

    public LiveRankViewHolder(View itemView, boolean showDivider) {
        super(itemView);
        titleView = itemView.findViewById(R.id.ttlive_rank_title);
        namesView = itemView.findViewById(R.id.ttlive_rank_names);
        itemView.findViewById(R.id.ttlive_rank_divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> openRank());
    }

    @Override
    public void bind(FeedItem data, int position) {
        JsonObject rank = data != null && data.data != null && data.data.isJsonObject() ? data.data.getAsJsonObject() : new JsonObject();
        titleView.setText(rank.has("title") ? rank.get("title").getAsString() : "");
        StringBuilder names = new StringBuilder();
        if (rank.has("names") && rank.get("names").isJsonArray()) {
            for (JsonElement name : rank.getAsJsonArray("names")) {
                if (names.length() > 0) {
                    names.append(" · ");
                }
                names.append(name.getAsString());
            }
        }
        namesView.setText(names);
        schemaUrl = rank.has("schema_url") ? rank.get("schema_url").getAsString() : null;
    }

    void openRank() {
        ILiveActionHandler handler = ServiceManager.getService(ILiveActionHandler.class);
        if (schemaUrl != null && handler != null) {
            handler.handle(itemView.getContext(), schemaUrl);
        }
    }
}
