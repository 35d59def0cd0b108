package com.bytedance.android.livesdk.rank.model;

/** The rank list's last row: the text that no more ranks follow (or how many viewers are not listed). */
public class RankNoMoreDataItem {
    public final String text;

    public RankNoMoreDataItem(String text) {
        this.text = text;
    }
}
