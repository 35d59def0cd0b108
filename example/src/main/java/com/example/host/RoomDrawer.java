package com.example.host;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance.LiveDrawerEntranceWidget;
import com.bytedance.android.livesdk.drawer.LiveDrawerHelper;

/**
 * G08: the room's drawer entrance (the live SDK's entrance widget, loaded over the open room); a tap
 * on it opens the live drawer, which lists the rooms live now, over the room.
 */
final class RoomDrawer {
    private RoomDrawer() {
    }

    static void tapEntrance(RoomActivity room) {
        LiveRoomFragment fragment = room.roomFragment;
        FrameLayout holder = new FrameLayout(fragment.requireContext());
        ((ViewGroup) fragment.getView()).addView(holder);
        LiveDrawerEntranceWidget entrance = fragment.interactionFragment.widgetManager.load(holder, LiveDrawerEntranceWidget.class);
        // the host app starts Fresco, which the drawer feed's cards draw with
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(room.getApplicationContext(), null, null, false);
        }
        entrance.entranceView.performClick();
    }

    static String describe(RoomActivity room) {
        Fragment drawer = room.getSupportFragmentManager().findFragmentByTag("LiveDrawerDialog");
        return drawer != null && drawer.isAdded() ? "room's drawer entrance tapped: the live drawer shows over the room"
                : "room's drawer entrance tapped: no live drawer";
    }

    /** The drawer closes as the SDK closes it (its helper, not in landscape). */
    static void close(RoomActivity room) {
        LiveDrawerHelper.show(room, Boolean.FALSE, new Bundle(), null);
    }
}
