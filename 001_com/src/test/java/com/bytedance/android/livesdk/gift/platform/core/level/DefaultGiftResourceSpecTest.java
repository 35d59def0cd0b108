/*
 * Tests DefaultGiftResourceSpec's mapping from level to resources: a level on a bound maps like
 * the levels below it, levels below 1 map like level 1, and each getAnimationResIds call returns a
 * new array.
 */
package com.bytedance.android.livesdk.gift.platform.core.level;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * The level tiers of the default gift resources: strict bounds at 60, 200, 500 and 1000.
 */
public class DefaultGiftResourceSpecTest {
    private final GiftResourceSpec spec = new DefaultGiftResourceSpec();

    @Test
    public void levelsOnABoundStayInTheLowerTier() {
        // Level 60 shares level 0's badge and 61 differs, so 60 is still in the lowest tier; -5
        // falls into that tier too.
        assertEquals(spec.getBadgeIcon(0), spec.getBadgeIcon(60));
        assertNotEquals(spec.getBadgeIcon(60), spec.getBadgeIcon(61));
        assertEquals(spec.getBannerIcon(501), spec.getBannerIcon(1000));
        assertNotEquals(spec.getBackgroundIcon(1000), spec.getBackgroundIcon(1001));
        assertEquals(spec.getBadgeIcon(-5), spec.getBadgeIcon(1));
    }

    @Test
    public void animationIdsAreAFreshPairEachTime() {
        int[] first = spec.getAnimationResIds(300);
        // The returned array is changed here; a later call must still return the original ids, as
        // the last check shows.
        first[0] = 0;

        assertArrayEquals(spec.getAnimationResIds(201), spec.getAnimationResIds(500));
        assertNotEquals(0, spec.getAnimationResIds(300)[0]);
    }
}
