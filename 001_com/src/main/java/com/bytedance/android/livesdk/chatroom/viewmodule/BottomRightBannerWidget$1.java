package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.base.model.user.CurrentUser;

/**
 * The login states that {@link LoginStatusConsumer2} hands the bottom-right banner's page, by the
 * state's order: signed in 1, signed out 2, updated 3 (0 for none of these).
 */
final class BottomRightBannerWidget$1 {
    static final int[] ACCOUNT_INFO_CODES =
            new int[CurrentUser.UserAccountInfo.values().length];

    static {
        ACCOUNT_INFO_CODES[CurrentUser.UserAccountInfo.Login.ordinal()] = 1;
        ACCOUNT_INFO_CODES[CurrentUser.UserAccountInfo.Logout.ordinal()] = 2;
        ACCOUNT_INFO_CODES[CurrentUser.UserAccountInfo.Update.ordinal()] = 3;
    }

    private BottomRightBannerWidget$1() {
    }
}
