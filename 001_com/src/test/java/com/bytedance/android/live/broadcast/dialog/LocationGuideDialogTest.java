/*
 * Opens a broadcast on a fresh room and steps the main looper's clock to find when the location
 * guide appears. It has not appeared after four seconds but has after five. The test then checks
 * the guide's title, that the prompt is recorded in the plugin property, and that the guide's
 * button has the local server mark the room's location as shown.
 */
package com.bytedance.android.live.broadcast.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A while into an anchor's first broadcast, the location guide asks to show the room's location. */
@RunWith(RobolectricTestRunner.class)
public class LocationGuideDialogTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    /**
     * Creates the room through the local server's API under the given title, initialises the live
     * service and attaches the broadcast fragment at once with commitNow.
     */
    private LiveBroadcastFragment open(FragmentActivity activity, String title) {
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom(title, 3, 0).blockingFirst().data;
        LiveService.getInstance().init();
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theFirstBroadcastAsksOnceToShowTheLocationWhichTheServerKeeps() {
        FragmentActivity activity = local.activity();
        LiveBroadcastFragment fragment = open(activity, "Harbour walk");
        // idleFor moves the paused looper's clock, so posts due within the first four seconds run
        // and later ones wait.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog() instanceof LocationGuideDialog);

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof LocationGuideDialog);
        assertTrue(guide.isShowing());
        assertEquals(fragment.room.getOwner().getNickName(), ((TextView) guide.findViewById(R.id.guide_title)).getText().toString());
        // The prompted flag is already set by the time the guide is showing.
        assertTrue(LivePluginProperties.LIVE_HAS_PROMPTED_LOCATION.getRaw());

        guide.findViewById(R.id.guide_button_tv).performClick();
        // Runs the looper until the guide closes. It gives up after five seconds, so the assertion
        // below reports a guide that stays open.
        long deadline = System.currentTimeMillis() + 5000;
        while (guide.isShowing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(guide.isShowing());
        assertTrue(local.server.isLocationShown(fragment.room.getId()));

    }
}
