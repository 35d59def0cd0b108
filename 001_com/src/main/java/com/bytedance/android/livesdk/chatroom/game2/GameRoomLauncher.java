package com.bytedance.android.livesdk.chatroom.game2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.bytedance.ies.sdk.widgets.DataCenter;

/**
 * Gets the screen ready for a room entered from a game room: leaving a room watched in landscape for a
 * portrait one (the bundle's "orientation" other than 2) turns the screen back to portrait first.
 */
public final class GameRoomLauncher {
    public static final int ORIENTATION_LANDSCAPE = 2;

    private GameRoomLauncher() {
    }

    public static void launch(Activity activity, DataCenter dataCenter, Bundle bundle) {
        if (activity == null || bundle == null) {
            return;
        }
        boolean watchingLandscape = dataCenter != null && Boolean.FALSE.equals(dataCenter.get("data_is_portrait"));
        if (watchingLandscape && bundle.getInt("orientation") != ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
