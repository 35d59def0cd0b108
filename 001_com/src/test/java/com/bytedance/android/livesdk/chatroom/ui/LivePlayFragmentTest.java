/*
 * Opens LivePlayFragment on top of a room screen that the room screen test's helper has already
 * started, so the SDK's services are in place. The tests check what happens when a room is asked
 * for again: the same room is kept as it is, and a server room is fetched and swapped in with its
 * entry source. They also check that a landscape back text resets the content's size and requests
 * portrait. Another test checks the landscape layer's portrait button. A last test checks that a
 * dislike action finishes the activity only for the room being played. The teardown clears
 * services and the static orientation flag.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.request.BundleParams;
import com.bytedance.android.livesdkapi.request.TextParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LivePlayFragmentTest {
    /** The local server's first anchor's room. */
    private static final long SERVER_ROOM = 6_900_000_000_000_000_001L;

    private static LivePlayFragment play(Room room) {
        // the SDK's start as the room screen's test makes it, then the play page in the same activity
        FragmentActivity activity = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(1, "first", "anchor", 1)).requireActivity();
        LivePlayFragment fragment = LivePlayFragment.newInstance(room, "test", "click");
        // commitNow adds the play page at once, so it is in place when the helper returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @After
    public void noServices() {
        // Besides the shared service teardown, the static orientation flag is cleared, since the
        // portrait-button test sets it to "0".
        new LiveRoomFragmentTest().noServices();
        com.bytedance.android.livesdk.analytics.EventTracker.orientationFlag = "";
    }

    @Test
    public void roomAskedForIsFetchedAndPlayed() throws Exception {
        LivePlayFragment fragment = play(LiveRoomFragmentTest.room(7001, "Evening show", "anchor", 88));
        // The first room fragment is kept to compare against after later requests.
        LiveRoomFragment first = fragment.roomFragment;
        assertEquals("Evening show", ((TextView) first.getView().findViewById(R.id.live_room_title)).getText().toString());

        // the same room asked again stays as it is
        EventBus.getInstance().post(new BundleParams(7001, "banner", new Bundle()));
        ShadowLooper.idleMainLooper();
        // Same instance: asking for the room already playing does not rebuild it.
        assertEquals(first, fragment.roomFragment);

        EventBus.getInstance().post(new BundleParams(SERVER_ROOM, "banner", new Bundle()));
        // The fetch goes to the local server and finishes off the test's thread, so the loop
        // sleeps 20 ms and idles the looper up to 100 times, about 2 s at most.
        for (int i = 0; i < 100 && fragment.room.getId() != SERVER_ROOM; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(SERVER_ROOM, fragment.room.getId());
        assertNotSame(first, fragment.roomFragment);
        // The old room fragment has been removed, not just hidden behind the new one.
        assertFalse(first.isAdded());
        // The new title comes from the server's copy of the room.
        assertEquals("Evening show 1", ((TextView) fragment.roomFragment.getView().findViewById(R.id.live_room_title)).getText().toString());
        // The entry source sent with the request reaches the new room's data center.
        assertEquals("banner", fragment.roomFragment.dataCenter.get("data_enter_from"));
    }

    @Test
    public void landscapeBackTurnsToPortraitAndFillsThePage() {
        LivePlayFragment fragment = play(LiveRoomFragmentTest.room(7001, "Evening show", "anchor", 88));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.contentView.getLayoutParams();
        // Gives the content a height of 300 and a top margin of 40, so that a reset back to full
        // page is visible.
        params.height = 300;
        params.topMargin = 40;
        fragment.contentView.setLayoutParams(params);

        // other texts (an effect toggle) leave it as it is
        EventBus.getInstance().post(new TextParams(3));
        ShadowLooper.idleMainLooper();
        assertEquals(300, fragment.contentView.getLayoutParams().height);

        // TextParams(1) is the text expected to reset the size and request portrait.
        EventBus.getInstance().post(new TextParams(1));
        ShadowLooper.idleMainLooper();
        FrameLayout.LayoutParams reset = (FrameLayout.LayoutParams) fragment.contentView.getLayoutParams();
        // -1 is MATCH_PARENT, so the content again fills the page from its top.
        assertEquals(-1, reset.height);
        assertEquals(0, reset.topMargin);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fragment.requireActivity().getRequestedOrientation());
    }

    @Test
    public void theLandscapeLayersPortraitButtonTurnsThePageToPortrait() {
        Room room = LiveRoomFragmentTest.room(7005, "Game", "player", 5);
        // A landscape orientation with the screen-record stream type gives the room the landscape
        // layer that holds the portrait button.
        room.orientation = com.bytedance.android.livesdk.LiveRoomFragment.ORIENTATION_LANDSCAPE;
        room.setStreamType(com.bytedance.android.livesdkapi.depend.model.live.LiveMode.SCREEN_RECORD);
        LivePlayFragment fragment = play(room);
        // The activity starts in landscape, so that a portrait request afterwards is a change.
        fragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        fragment.roomFragment.getView().findViewById(com.bytedance.android.livesdk.R.id.landscape_orientation).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fragment.requireActivity().getRequestedOrientation());
        // The button also records "0" in the tracker's static orientation flag.
        assertEquals("0", com.bytedance.android.livesdk.analytics.EventTracker.orientationFlag);
    }

    @Test
    public void dislikedRoomIsLeftOnlyWhenPlaying() {
        Room room = LiveRoomFragmentTest.room(7001, "Evening show", "anchor", 88);
        LivePlayFragment fragment = play(room);
        // Action 38 with a different room leaves the page open.
        EventBus.getInstance().post(new ChatroomActionEvent(38, LiveRoomFragmentTest.room(7005, "other", "x", 1)));
        ShadowLooper.idleMainLooper();
        assertFalse(fragment.requireActivity().isFinishing());

        // The same action for the room being played finishes the activity.
        EventBus.getInstance().post(new ChatroomActionEvent(38, room));
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.requireActivity().isFinishing());
    }
}
