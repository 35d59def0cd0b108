package com.bytedance.android.livesdk.feed.data;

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
}
