/*
 * Contract for per-level gift visuals: three icon resource IDs, an array of animation resource IDs
 * and a long extra ID.
 */
package com.bytedance.android.livesdk.gift.platform.core.level;

import com.bytedance.android.livesdk.gift.platform.business.base.GiftResourceBase;

public interface GiftResourceSpec extends GiftResourceBase {
    int getBadgeIcon(int level);

    int getBannerIcon(int level);

    int getBackgroundIcon(int level);

    int[] getAnimationResIds(int level);

    long getExtraId(int level);
}
