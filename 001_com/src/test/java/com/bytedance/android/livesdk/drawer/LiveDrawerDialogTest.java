package com.bytedance.android.livesdk.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostFeedProvider;
import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.feed.drawerfeed.DrawerFeedLiveFragment;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragmentTest;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.livesdk.LiveSdkServices;
import com.ss.android.ugc.aweme.live.LiveHostService;
import com.ss.android.ugc.aweme.live.LivePlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The live drawer, opened over a page: it slides in with the rooms live now, and a tapped room is entered. */
@RunWith(RobolectricTestRunner.class)
public class LiveDrawerDialogTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    @Rule
    public final NewFeedLiveFragmentTest.SdkStart sdk = new NewFeedLiveFragmentTest.SdkStart();

    @Test
    public void theDrawerOpensWithTheLiveRoomsAndATappedRoomIsEntered() throws Exception {
        // a dialog an earlier test left open still blocks: this test counts the drawer's block alone
        while (DialogManager.isBlocking()) {
            DialogManager.getInstance().decrement();
        }
        // as the host's start registers it
        ServiceManager.register(IHostFeedProvider.class, LiveSdkServices.getService(LiveHostService.class).getFeedUrlService());
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        LiveDrawerHelper.show(activity, Boolean.TRUE, new android.os.Bundle(), null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        LiveDrawerDialog drawer = (LiveDrawerDialog) activity.getSupportFragmentManager().findFragmentByTag("LiveDrawerDialog");
        // a frame after the slide-in: the drawer has settled open
        drawer.drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.drawerLayout.isDrawerOpen(GravityCompat.END));
        DrawerFeedLiveFragment feed = (DrawerFeedLiveFragment) drawer.feedFragment;
        assertTrue(feed.isAdded());
        assertTrue(feed.getItems().size() >= 2);
        assertEquals(View.GONE, drawer.loadingLayout.getVisibility());

        long roomId = feed.getItems().get(1).getRoom().getId();
        feed.handleFeedItemClick(feed.getItems().get(1));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(roomId, player.getLongExtra(LivePlayActivity.EXTRA_ROOM_ID, 0));

        // back slides the drawer out, and the closed drawer takes its dialog and its block with it
        // (counted against what blocks now: a dialog of another test's room may block too)
        int blocking = blocks();
        assertTrue(drawer.onBackPressed());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LiveDrawerDialog"));
        assertEquals(blocking - 1, blocks());
    }

    private static int blocks() throws ReflectiveOperationException {
        java.lang.reflect.Field count = DialogManager.class.getDeclaredField("activeCount");
        count.setAccessible(true);
        return count.getInt(null);
    }
}
