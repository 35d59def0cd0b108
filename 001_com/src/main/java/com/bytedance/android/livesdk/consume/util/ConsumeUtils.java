package com.bytedance.android.livesdk.consume.util;

import com.bytedance.android.live.base.model.user.User;

/** The viewer's spending, as the banners' links tell it to their pages. */
public final class ConsumeUtils {
    private ConsumeUtils() {
    }

    /** A viewer who has spent nothing yet (no pay score); false without a signed-in user. */
    public static boolean isFirstConsume(User user) {
        return user != null && user.payScores <= 0;
    }
}
