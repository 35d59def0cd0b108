package com.example.host;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.LiveRoomFragment;

/**
 * The room's drawer entrance (refreshed by the room screen as a page of the host's pager of rooms
 * comes into view); a tap on it opens the live drawer, which lists the rooms live now, over the room; its
 * close button closes it.
 */
final class RoomDrawer {
    private RoomDrawer() {
    }

    static void tapEntrance(RoomActivity room) {
        LiveRoomFragment fragment = room.roomFragment;
        // this host shows one room, not a pager of rooms: the room screen is told of its page as the pager's change tells it
        fragment.refreshDrawerEntrance();
        // the host app starts Fresco, which the drawer feed's cards draw with
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(room.getApplicationContext(), null, null, false);
        }
        View entrance = fragment.getView().findViewById(com.bytedance.android.livesdk.R.id.drawer_entrance);
        if (entrance != null) {
            entrance.performClick();
        }
    }

    static String describe(RoomActivity room) {
        Fragment drawer = room.getSupportFragmentManager().findFragmentByTag("LiveDrawerDialog");
        return drawer != null && drawer.isAdded() ? "room's drawer entrance tapped: the live drawer shows over the room"
                : "room's drawer entrance tapped: no live drawer";
    }

    /** The viewer taps the drawer's close button. */
    static void close(RoomActivity room) {
        Fragment drawer = room.getSupportFragmentManager().findFragmentByTag("LiveDrawerDialog");
        View close = drawer == null || drawer.getView() == null ? null : drawer.getView().findViewById(com.bytedance.android.livesdk.R.id.layout_room_list_close);
        if (close != null) {
            close.performClick();
        }
    }
}
