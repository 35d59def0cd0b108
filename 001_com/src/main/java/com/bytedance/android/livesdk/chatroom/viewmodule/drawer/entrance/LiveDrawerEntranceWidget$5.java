package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import android.view.View;

/** Takes a bubble of the drawer entrance's guide off the screen. */
final class LiveDrawerEntranceWidget$5 {
    private LiveDrawerEntranceWidget$5() {
    }

    static void dismiss(View bubble) {
        if (bubble != null) {
            bubble.animate().cancel();
            bubble.setVisibility(View.GONE);
        }
    }
}
