/*
 * Shows two DailyRankItem rows through TopRankV2ItemViewBinder in a laid-out RecyclerView. It
 * checks the second row's place, name, gap, follow label and live mark, and compares the live mark
 * with the first row's. A tap on the live first row must post exactly one UserParams on the shared
 * EventBus, carrying the user, room 901 and the text sale_rank.
 */
package com.bytedance.android.livesdk.rank.rankv2.viewbinder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.rankv2.style.AudienceRankStyleProvider;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.request.UserParams;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;
import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A ranked user's row in the daily rank list: place, name, the gap to the place above, the follow
 * button and, for a user who is live, the live mark; a tap asks for the user's profile with the list's
 * rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class TopRankV2ItemViewBinderTest {

    @Test
    public void aRankedUserShowsInItsRowAndATapAsksForItsProfile() {
        // Fresco is set up once per process; later tests skip this call.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Shop rank type, with a supplier that always answers room 901 for the list's rooms.
        adapter.register(DailyRankItem.class, new TopRankV2ItemViewBinder(AudienceRankStyleProvider.RankTypes.typeShop,
                new Room(), new DataCenter(), null, () -> new long[]{901}));
        adapter.setItems(Arrays.asList(item(1, "first", 901, "top"), item(2, "second", 0, "120 to first")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Sizes and lays out immediately, so both rows are created and bound before the assertions
        // run.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View live = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("2", text(second, R.id.text_rank));
        assertEquals("second", text(second, R.id.tv_rank_nickname));
        assertEquals("120 to first", text(second, R.id.tv_rank_description));
        assertEquals("Follow", text(second, R.id.iv_iterative_follow));
        // The second user has no own room, so its live mark is GONE; the first user, live in room
        // 901, shows it.
        assertEquals(View.GONE, second.findViewById(R.id.live_iv).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_iv).getVisibility());

        List<UserParams> asked = new ArrayList<>();
        // Subscribes before the tap and disposes right after, so only this click's events are
        // collected from the singleton bus.
        Disposable d = EventBus.getInstance().toObservable(UserParams.class).subscribe(asked::add);
        live.performClick();
        d.dispose();
        assertEquals(1, asked.size());
        assertEquals("first", asked.get(0).user.getNickName());
        assertEquals(901L, asked.get(0).roomId);
        // For this shop-type list, the request's text is sale_rank.
        assertEquals("sale_rank", asked.get(0).text);
    }

    /**
     * Builds one ranked entry, where place also serves as the user id. A positive liveRoomId sets
     * the user's own room to that single id.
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
     * Reads a TextView's text by id within a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
