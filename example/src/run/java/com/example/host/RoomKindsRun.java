package com.example.host;

import android.app.Activity;

import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Rooms of other kinds as the host opens them. A game room (a room whose stream is a game's): the room
 * screen picks the game layer of the picture's orientation, which loads its widgets; the landscape layer runs
 * the room's chat across the picture, the portrait one lists it. An official room: a tap on its viewer count
 * opens the activity's dialog.
 */
final class RoomKindsRun {
    private RoomKindsRun() {
    }

    static String open(Activity host, long roomId, int orientation) throws Exception {
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.intent(host, roomId, "Racing night", 46, "gamer", 300)
                        .putExtra("stream_type", LiveMode.GAME_LIVE.ordinal()).putExtra("orientation", orientation)).setup().get();
        ShadowLooper.idleMainLooper();
        room.receiveMessages();
        ShadowLooper.idleMainLooper();
        android.view.View danmaku = room.findViewById(com.bytedance.android.livesdk.R.id.landscape_danmaku_container);
        return "game room " + roomId + (orientation == 2 ? " (landscape): " : ": ") + room.describeLayer()
                + (orientation == 2 ? "; the viewer's chat handed to the danmaku over the picture, shown " + (danmaku != null && danmaku.isShown())
                : "; the viewer's chat shows in its list " + room.describe().contains("hello anchor"));
    }

    /** A star room (as the server marks it) whose red packet is open on the server: its red packet widget opens the packet's page. */
    static String star(Activity host) throws InterruptedException {
        localserver.OpenPlatformServer.start().luckyBoxes.openPacketTask(7011, 0, "https://static.example/star-packet.html", 1);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.intent(host, 7011, "Star night", 48, "star", 500)
                .putExtra("star", true)).setup().get();
        String page = null;
        for (int i = 0; i < 60 && page == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (androidx.fragment.app.Fragment shown : room.getSupportFragmentManager().getFragments()) {
                if (shown.getArguments() != null && shown.getArguments().containsKey("arg_url")) {
                    page = shown.getArguments().getString("arg_url");
                }
            }
        }
        return "star room 7011: its red packet page " + (page == null ? "not opened" : "opened: " + page);
    }

    static String official(Activity host) {
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.intent(host, 7009, "Channel", 43, "channel", 100).putExtra("official", true)).setup().get();
        ShadowLooper.idleMainLooper();
        for (com.bytedance.ies.sdk.widgets.Widget widget : room.roomFragment.interactionFragment.widgetManager.widgetViewGroupHashMap.keySet()) {
            if (widget instanceof com.bytedance.android.livesdk.official.OfficialOnlineCountWidget) {
                widget.contentView.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.Fragment dialog = room.getSupportFragmentManager()
                .findFragmentByTag(com.bytedance.android.livesdk.official.feed.OfficialActivityDialog.TAG);
        if (dialog == null) {
            return "official room 7009: a tap on its viewer count opened nothing";
        }
        StringBuilder pages = new StringBuilder();
        for (androidx.fragment.app.Fragment page : dialog.getChildFragmentManager().getFragments()) {
            pages.append(' ').append(page.getClass().getSimpleName());
        }
        return "official room 7009: a tap on its viewer count opened the activity dialog, showing" + pages;
    }
}
