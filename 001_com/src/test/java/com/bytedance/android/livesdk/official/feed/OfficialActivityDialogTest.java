/*
 * Robolectric tests of the official activity dialog. One test opens it by tapping the official
 * room's viewer count; the other builds it with newInstance, passing a data center and a list of
 * talent TaskInfo. The room list fills asynchronously from the shared local server, so the tests
 * alternate short sleeps with idling the main looper until the adapter has items. Entering a room
 * is observed as BundleParams posted on the EventBus, and the order of those posts tells which tap
 * asked for which room.
 */
package com.bytedance.android.livesdk.official.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.message.model.TaskInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.request.BundleParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OfficialActivityDialogTest {

    @After
    public void noServices() {
        // A throwaway instance is made only to reach that class's instance teardown; none of its
        // state is used.
        new LiveRoomFragmentTest().noServices();
    }

    /**
     * RecyclerView creates child views only on a measure and layout pass, so without this fixed
     * 720 by 1200 frame getChildAt(0) would return null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
    }

    @Test
    public void aTapOnTheOfficialRoomsViewerCountOpensTheActivityDialog() {
        Room official = LiveRoomFragmentTest.room(7008, "Channel", "channel", 5);
        // Set before open so the screen is built for an official room.
        official.isOfficial = true;
        LiveRoomFragment screen = LiveRoomFragmentTest.open(official);
        screen.getView().findViewById(R.id.official_online_count).performClick();
        // The click commits a fragment transaction; idling the main looper runs it so
        // findFragmentByTag can find the dialog.
        ShadowLooper.idleMainLooper();

        OfficialActivityDialog dialog = (OfficialActivityDialog) screen.requireActivity().getSupportFragmentManager()
                .findFragmentByTag(OfficialActivityDialog.TAG);
        assertTrue(dialog.isViewValid);
        // Shows the dialog was handed the screen's data center rather than one of its own.
        assertEquals(screen.dataCenter, dialog.dataCenter);
        // no talents were handed: only the activity's rooms
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.official_activity_tab_recommend).getVisibility());
        // Dismissed and idled so no dialog is left showing when teardown clears the services.
        dialog.dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void activityRoomsLoadAndACellOrTalentCardEntersItsRoom() throws Exception {
        // (the dialog over an ordinary room: an official room's packet task asks for the host's browser)
        Room room = LiveRoomFragmentTest.room(7002, "Channel", "channel", 5);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        TaskInfo talent = new TaskInfo();
        // The talent's room is plain JSON: room 7100, owner 77 with nickname "talent". The card
        // checks below read these values back.
        talent.type = 1;
        talent.roomJson = "{\"id\":7100,\"title\":\"Talent show\",\"owner_user_id\":77,"
                + "\"owner\":{\"id\":77,\"nickname\":\"talent\",\"follow_info\":{\"follower_count\":1200}}}";
        // Built directly because this room is not official and has no viewer-count tap.
        OfficialActivityDialog dialog = OfficialActivityDialog.newInstance(screen.dataCenter, Collections.singletonList(talent));
        dialog.show(screen.getChildFragmentManager(), OfficialActivityDialog.TAG);
        ShadowLooper.idleMainLooper();

        // the activity's rooms come from the server (the local server's live rooms)
        RecyclerView list = dialog.getView().findViewById(R.id.feed_list);
        // (the adapter takes its rooms once the diff comes back to the main thread)
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        layOut(list);
        // (other tests share the local server: at least one of its rooms is live)
        assertTrue(list.getAdapter().getItemCount() >= 1);
        View cell = list.getChildAt(0);
        // (rooms that other tests opened come first: newest first)
        Room first = (Room) ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems().get(0);
        // The expected cell title is the owner's nickname when the room title is empty, else the
        // title after a "#". For example, "Talent show" is shown as "#Talent show".
        String shown = first.getTitle().isEmpty() ? first.getOwner().getNickName() : "#" + first.getTitle();
        assertEquals(shown, ((TextView) cell.findViewById(R.id.ttlive_confirm_title)).getText().toString());

        List<BundleParams> asked = new ArrayList<>();
        // Collects every BundleParams posted, so the list size counts the room entries asked for
        // so far.
        EventBus.getInstance().register(BundleParams.class).subscribe(asked::add);
        cell.performClick();
        ShadowLooper.idleMainLooper();
        // A cell tap asks for one entry, named official_room with enter_method live_cell, and
        // closes the dialog.
        assertEquals(1, asked.size());
        assertEquals("official_room", asked.get(0).name);
        assertEquals("live_cell", asked.get(0).extras.getString("enter_method"));
        assertFalse(dialog.isViewValid);

        // the recommended talents: a card of a live talent enters the talent's room
        OfficialActivityDialog again = OfficialActivityDialog.newInstance(screen.dataCenter, Collections.singletonList(talent));
        again.show(screen.getChildFragmentManager(), OfficialActivityDialog.TAG);
        ShadowLooper.idleMainLooper();
        // The recommend tab's list gets its adapter later, so the loop below waits up to 100
        // rounds of 20 ms.
        again.getView().findViewById(R.id.official_activity_tab_recommend).performClick();
        RecyclerView talents = again.getView().findViewById(R.id.recommend_list);
        for (int i = 0; i < 100 && talents.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        layOut(talents);
        View card = talents.getChildAt(0);
        assertEquals("talent", ((TextView) card.findViewById(R.id.honor_upgrade_name)).getText().toString());
        card.performClick();
        ShadowLooper.idleMainLooper();
        // The second entry goes to the talent's room, 7100, and carries the room the viewer came
        // from, 7002, as from_room_id.
        assertEquals(2, asked.size());
        assertEquals(7100, asked.get(1).id);
        assertEquals("talent_recommend", asked.get(1).extras.getString("enter_method"));
        assertEquals(7002, asked.get(1).extras.getLong("from_room_id"));
    }
}
