/*
 * Maps a numeric level to fixed resource IDs for a badge, banner, background and a pair of
 * animation entries. Every method uses the same five tiers: above 1000, above 500, above 200,
 * above 60, and everything else. The thresholds are strict, so each boundary value lands in the
 * tier below it. getExtraId does not depend on the level.
 */
package com.bytedance.android.livesdk.gift.platform.core.level;

public final class DefaultGiftResourceSpec implements GiftResourceSpec {
    @Override
    public final int getBadgeIcon(int level) {
        // Checks run from the highest threshold down, so the first match wins. Level 200 fails the
        // >200 test and lands in the >60 tier, while 201 lands in the >200 tier. Zero and negative
        // levels reach the final return.
        if (level > 1000) {
            return 2130844073;
        } else if (level > 500) {
            return 2130844070;
        } else if (level > 200) {
            return 2130844067;
        } else if (level > 60) {
            return 2130844064;
        }
        return 2130844061;
    }

    @Override
    public final int getBannerIcon(int level) {
        if (level > 1000) {
            return 2130844075;
        } else if (level > 500) {
            return 2130844072;
        } else if (level > 200) {
            return 2130844069;
        } else if (level > 60) {
            return 2130844066;
        }
        return 2130844063;
    }

    @Override
    public final int getBackgroundIcon(int level) {
        if (level > 1000) {
            return 2130844074;
        } else if (level > 500) {
            return 2130844071;
        } else if (level > 200) {
            return 2130844068;
        } else if (level > 60) {
            return 2130844065;
        }
        return 2130844062;
    }

    @Override
    public final int[] getAnimationResIds(int level) {
        // A new two-element array is built on each call, so no two callers share one.
        int[] arrayOfInt = new int[2];
        if (level > 1000) {
            arrayOfInt[0] = 2131626695;
            arrayOfInt[1] = 2131626694;
        } else if (level > 500) {
            arrayOfInt[0] = 2131626697;
            arrayOfInt[1] = 2131626696;
        } else if (level > 200) {
            arrayOfInt[0] = 2131626701;
            arrayOfInt[1] = 2131626700;
        } else if (level > 60) {
            arrayOfInt[0] = 2131626703;
            arrayOfInt[1] = 2131626702;
        } else {
            arrayOfInt[0] = 2131626699;
            arrayOfInt[1] = 2131626698;
        }
        return arrayOfInt;
    }

    @Override
    public final long getExtraId(int level) {
        return 0;
    }
}
