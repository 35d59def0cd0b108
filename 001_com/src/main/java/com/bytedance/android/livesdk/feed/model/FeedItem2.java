package com.bytedance.android.livesdk.feed.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One tab of the feed: what it is called, which channel and url it lists rooms from, and how it
 * shows. Two tabs with the same values are equal, so an unchanged list is not stored again.
 */
public final class FeedItem2 implements FeedTabItem {
    @SerializedName("id")
    public long id;
    @SerializedName("feed_type")
    public int feedType;
    @SerializedName("channel")
    public String channel;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("category_id")
    public int categoryId;
    @SerializedName("style")
    public int style;
    @SerializedName("show_location")
    public int showLocation;
    @SerializedName("priority")
    public int priority;
    @SerializedName("offset")
    public int offset;
    @SerializedName("full_url")
    public String fullUrl;
    /** The event type that the rooms entered from this tab are logged with. */
    @SerializedName("event_type")
    public String eventType;

    /** The tab's type, its feed type. */
    @Override
    public int getType() {
        return feedType;
    }

    /** A tab can be shown when it has a title and a url to list from. */
    public boolean isValid() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(url);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedItem2)) {
            return false;
        }
        FeedItem2 other = (FeedItem2) o;
        return id == other.id && feedType == other.feedType && categoryId == other.categoryId && style == other.style
                && showLocation == other.showLocation && priority == other.priority && offset == other.offset
                && Objects.equals(channel, other.channel) && Objects.equals(title, other.title)
                && Objects.equals(url, other.url) && Objects.equals(fullUrl, other.fullUrl)
                && Objects.equals(eventType, other.eventType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, feedType, channel, title, url, categoryId, style, showLocation, priority, offset, fullUrl);
    }
}
