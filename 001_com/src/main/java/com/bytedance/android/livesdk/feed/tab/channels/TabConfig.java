/*
 * Contract for a tab that exposes a display title and a URL.
 */
package com.bytedance.android.livesdk.feed.tab.channels;

public interface TabConfig {
    String getTitle();

    String getUrl();
}
