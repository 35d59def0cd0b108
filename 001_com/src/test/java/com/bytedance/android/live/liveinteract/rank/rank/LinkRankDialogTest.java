/*
 * Shows LinkRankDialog with four gift senders and with none. The list is measured and laid out at
 * 1080 by 1920 so its rows exist and can be checked. Ranks 1 to 3 are expected to show a medal
 * icon and ranks above 3 a number. Tapping a row should post one UserProfileEvent on the EventBus
 * for that sender, with the source "guest_contribution_list". With an empty list, the empty-rank
 * image shows and the list is hidden. setUp initializes Fresco once and builds a fresh activity
 * for each test.
 */
package com.bytedance.android.live.liveinteract.rank.rank;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkRankUser;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The link's rank of gift senders: medals for the first three, numbers after; a tapped row opens its sender's profile. */
@RunWith(RobolectricTestRunner.class)
public class LinkRankDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        // The activity only provides the dialog's context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static LinkRankUser sender(int rank, String name, long score) {
        LinkRankUser rankUser = new LinkRankUser();
        rankUser.rank = rank;
        rankUser.score = score;
        rankUser.user = new User();
        rankUser.user.setId(700 + rank);
        rankUser.user.setNickName(name);
        return rankUser;
    }

    @Test
    public void theSendersAreRankedAndARowOpensItsSendersProfile() {
        LinkRankDialog dialog = new LinkRankDialog(activity, Arrays.asList(
                sender(1, "Al", 900), sender(2, "Bo", 500), sender(3, "Cy", 200), sender(4, "Di", 50)));
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.lv_mic_rank);
        // The RecyclerView gets an explicit size and layout so that it binds rows and
        // findViewByPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Runs any work the layout posted before the rows are inspected.
        ShadowLooper.idleMainLooper();
        assertEquals(4, list.getAdapter().getItemCount());

        View first = list.getLayoutManager().findViewByPosition(0);
        // The first sender shows the medal icon with the numeric rank hidden; the fourth shows the
        // number "4".
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_rank_icon).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_rank).getVisibility());
        assertEquals("Al", ((TextView) first.findViewById(R.id.tv_rank_user_name)).getText().toString());
        View fourth = list.getLayoutManager().findViewByPosition(3);
        assertEquals(View.VISIBLE, fourth.findViewById(R.id.tv_rank).getVisibility());
        assertEquals("4", ((TextView) fourth.findViewById(R.id.tv_rank)).getText().toString());
        // With at least one sender, the empty-rank image stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_empty_rank).getVisibility());

        List<UserProfileEvent> opened = new ArrayList<>();
        // Subscribed before the click and disposed right after it, so only the event from this
        // click is captured.
        Disposable subscription = EventBus.getInstance().register(UserProfileEvent.class).subscribe(opened::add);
        fourth.performClick();
        subscription.dispose();
        assertEquals(1, opened.size());
        // 700 plus rank 4 gives the id 704.
        assertEquals(704, opened.get(0).user.getId());
        assertEquals("guest_contribution_list", opened.get(0).mSource);
    }

    @Test
    public void withNoSendersTheDialogSaysSo() {
        // An empty list of senders.
        LinkRankDialog dialog = new LinkRankDialog(activity, new ArrayList<>());
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_empty_rank).getVisibility());
        // The list view is hidden when there is nothing to rank.
        assertEquals(View.GONE, dialog.findViewById(R.id.lv_mic_rank).getVisibility());
    }
}
