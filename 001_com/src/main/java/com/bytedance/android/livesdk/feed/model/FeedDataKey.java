package com.bytedance.android.livesdk.feed.model;

import java.util.Objects;

/**
 * What a feed list is kept under: its event type, its url and its tab. Two keys of the same values
 * are equal.
 */
public final class FeedDataKey {
    public final String eventType;
    public final String url;
    public final long tabId;

    private FeedDataKey(String eventType, String url, long tabId) {
        this.eventType = eventType;
        this.url = url;
        this.tabId = tabId;
    }

    public static FeedDataKey create(String eventType, String url, long tabId) {
        return new FeedDataKey(eventType, url, tabId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedDataKey)) {
            return false;
        }
        FeedDataKey other = (FeedDataKey) o;
        return tabId == other.tabId && Objects.equals(eventType, other.eventType) && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventType, url, tabId);
    }

    @Override
    public String toString() {
        return eventType + ":" + url + ":" + tabId;
    }
}
