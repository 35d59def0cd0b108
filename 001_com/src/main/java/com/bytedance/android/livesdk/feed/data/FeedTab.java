package com.bytedance.android.livesdk.feed.data;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a feed's tab row: the id the feed's request names ({@code tab_id}) and its name.
 */
public class FeedTab {
    public final long id;
    public final String name;

    public FeedTab(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The tabs of a tab row's item (its data {@code tabs}, each an {@code id} and a {@code name}). */
    public static List<FeedTab> of(FeedItem item) {
        List<FeedTab> tabs = new ArrayList<>();
        if (item != null && item.data != null && item.data.isJsonObject() && item.data.getAsJsonObject().has("tabs")) {
            for (JsonElement element : item.data.getAsJsonObject().getAsJsonArray("tabs")) {
                JsonObject tab = element.getAsJsonObject();
                tabs.add(new FeedTab(tab.get("id").getAsLong(), tab.has("name") ? tab.get("name").getAsString() : ""));
            }
        }
        return tabs;
    }
}
