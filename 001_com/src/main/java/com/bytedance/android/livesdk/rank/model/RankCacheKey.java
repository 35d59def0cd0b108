/*
 * Pairs a string key with an index for DiffableItem. isEqualTo compares contents, with two null
 * keys counting as equal, while isSameItem is true only for the very same object.
 */
package com.bytedance.android.livesdk.rank.model;

import com.bytedance.android.livesdk.adapter.DiffableItem;

public class RankCacheKey implements DiffableItem {
    public int index;
    public String key;

    @Override
    public final boolean isEqualTo(Object obj) {
        RankCacheKey rankCacheKey = (RankCacheKey) obj;
        return (this.key == null ? rankCacheKey.key == null : this.key.equals(rankCacheKey.key)) && this.index == rankCacheKey.index;
    }

    @Override
    public final boolean isSameItem(Object obj) {
        return this == ((RankCacheKey) obj);
    }

    public RankCacheKey(String key, int index) {
        this.key = key;
        this.index = index;
    }
}
