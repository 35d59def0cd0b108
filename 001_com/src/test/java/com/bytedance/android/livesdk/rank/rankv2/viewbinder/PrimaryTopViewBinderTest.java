/*
 * Renders PrimaryTopViewBinder rows, either in a RecyclerView or by calling the binder directly,
 * with a signed-out current user and the user host service registered. A row for a three-entry
 * TopRankList shows the names and gaps of first, second and third place. The live frame appears
 * only for a user whose own room is set. The one-entry list's row is hidden. Binding that hidden
 * holder again with a full list must show it once more, even when one entry has no user.
 */
package com.bytedance.android.livesdk.rank.rankv2.viewbinder;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.rankv2.data.TopRankList;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.Arrays;
import java.util.Collections;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The daily rank list's top three: each place shows its user and gap, a live user gets the frame; a
 * list without exactly three hides the row.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimaryTopViewBinderTest {

    /**
     * Runs after each test, because the services each test registers go through ServiceManager's
     * static calls.
     */
    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void theDailyRankListShowsItsTopThree() {
        // the host's signed-out user, as the room hands it
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(null));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // Fresco is set up once per process; this guard skips the call when an earlier test
        // already set it up.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(TopRankList.class, new PrimaryTopViewBinder(new Room(), new DataCenter(), null, 1));
        // Two rows: one with three places, where first place is live in room 901, and one with a
        // single place.
        adapter.setItems(Arrays.asList(
                new TopRankList(Arrays.asList(item(1, "gold", 901, "top"), item(2, "silver", 0, "120 to first"),
                        item(3, "bronze", 0, "30 to second"))),
                new TopRankList(Collections.singletonList(item(1, "alone", 0, "top")))));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measures and lays out at 1080 by 1920 right away, so the adapter creates and binds both
        // rows without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View row = list.getChildAt(0);
        assertEquals("gold", text(row.findViewById(R.id.rank_first), R.id.nickname));
        assertEquals("silver", text(row.findViewById(R.id.rank_second), R.id.nickname));
        assertEquals("120 to first", text(row.findViewById(R.id.rank_second), R.id.rank_top_desc));
        assertEquals("bronze", text(row.findViewById(R.id.rank_third), R.id.nickname));
        // The frame follows ownRoom, which is set for first place and unset for third.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rank_first).findViewById(R.id.rank_top_frame).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.rank_third).findViewById(R.id.rank_top_frame).getVisibility());
        // The single-place row stays in the list but is GONE.
        assertEquals(View.GONE, list.getChildAt(1).getVisibility());
    }

    @Test
    public void aRowBoundAgainAfterAShortListShowsItsTopThreeEvenWithoutAUser() {
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(null));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrimaryTopViewBinder binder = new PrimaryTopViewBinder(new Room(), new DataCenter(), null, 1);
        // The holder is made outside any RecyclerView, so binding is called by hand.
        PrimaryTopViewBinder.PrimaryTopViewBinderHolder holder =
                binder.onCreateViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        // This first bind hides the row, as the one-entry list did in the test above.
        binder.onBindViewHolder(holder, new TopRankList(Collections.singletonList(item(1, "alone", 0, "top"))));

        DailyRankItem noUser = item(2, "", 0, "120 to first");
        // Second place has no user; its gap text must still show.
        noUser.user = null;
        binder.onBindViewHolder(holder, new TopRankList(Arrays.asList(item(1, "gold", 901, "top"), noUser,
                item(3, "bronze", 0, "30 to second"))));

        // The same holder becomes visible again, and binding carries on past the null user to
        // third place.
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
        assertEquals("120 to first", text(holder.itemView.findViewById(R.id.rank_second), R.id.rank_top_desc));
        assertEquals("bronze", text(holder.itemView.findViewById(R.id.rank_third), R.id.nickname));
    }

    /**
     * Builds one ranked entry, where place also serves as the user id. A liveRoomId above zero
     * gives the user an own room with that single id; zero leaves ownRoom unset.
     */
    private static DailyRankItem item(int place, String name, long liveRoomId, String gap) {
        DailyRankItem item = new DailyRankItem();
        item.rank = place;
        item.gapDescription = gap;
        item.user = new User();
        item.user.id = place;
        item.user.setNickName(name);
        if (liveRoomId > 0) {
            item.user.ownRoom = new User.OwnRoom();
            item.user.ownRoom.roomIds = Arrays.asList(liveRoomId);
        }
        return item;
    }

    /**
     * Returns the text of a TextView found by id inside one place's view.
     */
    private static String text(View place, int id) {
        return ((TextView) place.findViewById(id)).getText().toString();
    }
}
