/*
 * Robolectric tests that build an AbsMediaView over a room opened through LiveRoomFragmentTest.
 * Each test adds the view to the screen's root, attaches it to the screen's interaction fragment
 * and data center, and then reads its text views. The portrait test fills the owner's signature,
 * the stats and the auth status so the count and the introduction have values to show. It then
 * clicks the anchor name and the title row to open and close the introduction. The landscape test
 * only checks the texts and that the title arrow is hidden.
 */
package com.bytedance.android.live.media.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.live.RoomStats;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A media room's layer: its anchor, title, viewer count and drawer entrance; the anchor and the title open and close the media's introduction. */
@RunWith(RobolectricTestRunner.class)
public class AbsMediaViewTest {

    /**
     * Runs after each test. Registering null for IRoomService and RoomService2 drops whatever the
     * test left there, then LiveRoomFragmentTest's own cleanup runs.
     */
    @After
    public void noServices() {
        ServiceManager.registerService(IRoomService.class, null);
        ServiceManager.registerService(RoomService2.class, null);
        new LiveRoomFragmentTest().noServices();
    }

    /**
     * Returns the text of the TextView with this id under root. If no view has the id,
     * findViewById gives null and getText throws a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void thePortraitMediaViewShowsTheRoomAndItsIntroduction() {
        // The object is built and dropped, so only what its constructor does counts here; the
        // landscape test does without it.
        new com.bytedance.android.livesdk.module.RoomService();
        Room room = LiveRoomFragmentTest.room(7090, "Film night", "Cinema channel", 12);
        room.roomLayout = 1;
        room.owner.signature = "Classic films every evening";
        room.stats = new RoomStats();
        // A totalUser of 300 joined with the totalUserDesp " watched" gives the "300 watched"
        // asserted below. The suffix carries its own leading space.
        room.stats.totalUser = 300;
        room.stats.totalUserDesp = " watched";
        room.mRoomAuthStatus = new RoomAuthStatus();
        room.mRoomAuthStatus.moreAnchor = 1;
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);

        // false asks for the portrait view; the landscape test passes true.
        AbsMediaView media = AbsMediaView.create(screen.requireContext(), false);
        ((ViewGroup) screen.getView()).addView(media);
        // attach is called only after the view is in the screen's hierarchy, with the same
        // fragment and data center the screen uses.
        media.attach(screen.interactionFragment, screen.dataCenter);

        assertEquals("Cinema channel", text(media, R.id.media_anchor_name));
        assertEquals("Film night", text(media, R.id.media_title));
        assertEquals("300 watched", text(media, R.id.gc4));
        // Exactly one widget is expected inside the drawer entrance container.
        assertEquals(1, ((ViewGroup) media.findViewById(R.id.fl_widget_entrance)).getChildCount());
        View overlay = media.findViewById(R.id.view_overlay);
        // The introduction is the first child of its container, and it starts GONE.
        View introduction = ((ViewGroup) media.findViewById(R.id.fl_widget_introduction)).getChildAt(0);
        assertEquals(View.GONE, introduction.getVisibility());

        // Clicking the anchor name shows the introduction with the owner's signature. It also
        // makes the overlay visible and selects the title arrow.
        media.findViewById(R.id.media_anchor_name).performClick();
        assertEquals(View.VISIBLE, introduction.getVisibility());
        assertEquals("Classic films every evening", text(media, R.id.media_introduction_text));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(media.findViewById(R.id.media_title_arrow).isSelected());

        ((View) media.findViewById(R.id.media_title).getParent()).performClick();
        assertEquals(View.GONE, introduction.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(media.findViewById(R.id.media_title_arrow).isSelected());
    }

    @Test
    public void theLandscapeMediaViewHasNoIntroduction() {
        Room room = LiveRoomFragmentTest.room(7091, "Match replay", "Sports channel", 5);
        room.roomLayout = 1;
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);

        // true builds the landscape variant, where the title arrow is GONE.
        AbsMediaView media = AbsMediaView.create(screen.requireContext(), true);
        ((ViewGroup) screen.getView()).addView(media);
        media.attach(screen.interactionFragment, screen.dataCenter);

        assertEquals("Sports channel", text(media, R.id.media_anchor_name));
        assertEquals("Match replay", text(media, R.id.media_title));
        assertEquals(View.GONE, media.findViewById(R.id.media_title_arrow).getVisibility());
    }
}
