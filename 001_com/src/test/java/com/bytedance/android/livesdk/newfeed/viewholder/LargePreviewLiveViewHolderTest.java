package com.bytedance.android.livesdk.newfeed.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.newfeed.digg.DiggWidget;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragmentTest;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.android.livesdk.user.FollowApi;
import com.bytedance.android.livesdkapi.LinkRouterLocator;
import com.bytedance.android.livesdkapi.depend.live.LivePlayer;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.example.host.LiveFeatureActivity;
import com.ss.android.ugc.aweme.live.LivePlayActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/**
 * The main feed's large card (the server sends a followed anchor's room as one): shown on screen it
 * previews its room's stream (the first frame shows the player, the hearts and the room's comments),
 * a pull on the list stops the preview till the list is in, and a tap stops the preview and enters the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LargePreviewLiveViewHolderTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();
    @Rule
    public final NewFeedLiveFragmentTest.SdkStart sdk = new NewFeedLiveFragmentTest.SdkStart();

    private long followed;

    @After
    public void unfollow() {
        if (followed != 0) {
            follow(0, followed);
        }
    }

    /** The viewer (a guest) follows (type 1) or unfollows (0) the user on the live server. */
    private static void follow(int type, long userId) {
        ApiServiceProvider.getInstance().getService(FollowApi.class)
                .follow(type, userId, 0, "", "", new HashMap<>()).blockingFirst();
    }

    @Test
    public void theLargeCardPreviewsItsRoomAndATapEntersIt() {
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_LIVE_FEED, true);
        LiveFeatureActivity activity = Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup().get();
        NewFeedLiveFragment feed = (NewFeedLiveFragment) activity.getSupportFragmentManager().findFragmentByTag("live_feed");
        ShadowLooper.idleMainLooper();
        // the viewer follows the first room's anchor: on a refresh the feed sends that room as a large card
        Room room = feed.viewModel.itemsData.getValue().get(0).getRoom();
        followed = room.getOwnerUserId();
        follow(1, followed);
        feed.refresh();
        ShadowLooper.idleMainLooper();
        FeedItem card = null;
        for (FeedItem item : feed.viewModel.itemsData.getValue()) {
            if (item.type == NewFeedLiveFragment.TYPE_LARGE_ROOM) {
                card = item;
            }
        }
        assertEquals(room.getId(), card.getRoom().getId());
        room = card.getRoom();

        LargePreviewLiveViewHolder holder = (LargePreviewLiveViewHolder) feed.adapter.createItemViewHolder(feed.recyclerView,
                NewFeedLiveFragment.TYPE_LARGE_ROOM);
        holder.bind(card, 0);
        View player = holder.itemView.findViewById(R.id.interact_container);
        assertEquals(View.INVISIBLE, player.getVisibility());

        // the feed plays the card's room
        feed.playComponent.play(holder);
        ShadowLooper.idleMainLooper();

        LivePlayer previewPlayer = LinkRouterLocator.getInstance().getPreviewPlayer();
        assertTrue(previewPlayer.isPreviewing());
        assertEquals(room.buildPullUrl(), previewPlayer.getPreviewUrl());
        assertTrue(holder.isEnabled());
        assertEquals(View.VISIBLE, player.getVisibility());
        DiggWidget hearts = holder.itemView.findViewById(R.id.digg_widget);
        assertTrue(hearts.getRunning());
        assertNotNull(feed.dataCenter.get("data_message_manager"));
        FrameLayout comments = holder.itemView.findViewById(R.id.preview_container);
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertTrue(comments.getChildCount() > 0);

        // a pull on the list stops the preview till the list is in
        feed.refreshLayout.pullToRefresh();
        assertFalse(previewPlayer.isPreviewing());
        ShadowLooper.idleMainLooper();
        assertTrue(previewPlayer.isPreviewing());
        assertEquals(room.getId(), feed.playComponent.room.getId());

        holder.itemView.performClick();

        assertFalse(previewPlayer.isPreviewing());
        assertFalse(hearts.getRunning());
        assertEquals(View.INVISIBLE, player.getVisibility());
        Intent entered = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), entered.getComponent().getClassName());
        assertEquals(room.getId(), entered.getLongExtra(LivePlayActivity.EXTRA_ROOM_ID, 0));
    }
}
