/*
 * Checks what a webcast_room link does when the host's feature activity is started with it. Each
 * test goes through open(), which starts the activity with the link as an extra and then drains
 * the main looper, so any dialog or activity start the handler posts has happened before the
 * assertions. The LocalLiveServer rule sends the SDK's requests to the local server and runs IO
 * work on the calling thread, so a room_id link resolves inside open(). User links are awaited
 * with waitFor instead. Tests that register a CurrentUser set the registration back to null at the
 * end, so later tests start with no signed-in viewer.
 */
package com.bytedance.android.livesdk.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.bytedance.android.livesdk.R;
import com.example.host.LiveFeatureActivity;
import com.ss.android.ugc.aweme.live.LivePlayActivity;



import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;


/** A room link from the host: the room is loaded from the server and opened in the host's live player. */
@RunWith(RobolectricTestRunner.class)
public class RoomActionHandlerTest {
    /**
     * The room id the assertions expect both for a room_id link and for the room that user 1001 is
     * live in; the room-link test also expects anchor_id 1001, so the server ties this room to
     * that user.
     */
    private static final long ANCHOR_ROOM = 6_900_000_000_000_000_001L;

    /**
     * Applied before each test: trampoline schedulers, a fresh Retrofit aimed at the local server,
     * and the link handler and host live pages registered.
     */
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    /**
     * setup() takes the activity through create, start and resume. The looper is then idled so
     * callbacks the handler posted have run, and the activity is returned so the caller can read
     * the intents it started through its shadow.
     */
    private LiveFeatureActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_SCHEMA, link);
        LiveFeatureActivity activity = Robolectric.buildActivity(LiveFeatureActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aRoomLinkOpensTheRoomInTheHostsPlayer() {
        // enter_from is not used to load the room; the test expects it passed through unchanged to
        // the player's intent.
        LiveFeatureActivity activity = open("sslocal://webcast_room?room_id=" + ANCHOR_ROOM + "&enter_from=example_host");

        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would return null.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(ANCHOR_ROOM, player.getLongExtra(LivePlayActivity.EXTRA_ROOM_ID, 0));
        assertEquals("example_host", player.getStringExtra("enter_from"));
        // anchor_id is not in the link, so its presence shows the room was loaded from the server
        // rather than the link being forwarded as is.
        assertEquals(1001L, player.getLongExtra("anchor_id", 0));
    }

    @Test
    public void aUserLinkOpensTheRoomTheUserIsLiveInAndAUserNotLiveOffersARetry() throws Exception {
        // the host's signed-in viewer (the request names the user in the host's encrypted form too)
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class,
                com.bytedance.android.livesdk.LiveRoomFragmentTest.user(new com.bytedance.android.live.base.model.user.CurrentUser()));
        // With a viewer registered, the user lookup for 1001 succeeds. waitFor polls because this
        // path does not finish within open(). peek leaves the intent queued for the next line to
        // take.
        LiveFeatureActivity activity = open("sslocal://webcast_room?user_id=1001");
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ANCHOR_ROOM, shadowOf(activity).getNextStartedActivity().getLongExtra(LivePlayActivity.EXTRA_ROOM_ID, 0));

        // A separate activity, so its shadow's queue of started intents starts empty. User 77 has
        // no live room on the server.
        LiveFeatureActivity other = open("sslocal://webcast_room?user_id=77");
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNull(shadowOf(other).getNextStartedActivity());
        // The failure is shown as a dialog carrying the load-failed text, not as an activity
        // start.
        assertEquals(other.getString(R.string.ttlive_room_link_load_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Clears the viewer so it does not carry over into other tests.
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, null);
    }

    /**
     * Shows that the retry re-runs the user lookup rather than replaying the first answer.
     */
    @Test
    public void theRetryOfAUserLinkAsksForTheUsersRoomAgain() throws Exception {
        // no signed-in viewer yet: the user's room is not loaded
        LiveFeatureActivity activity = open("sslocal://webcast_room?user_id=1001");
        // With no viewer registered, the first lookup fails and the retry dialog appears.
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The viewer must be registered before the retry button is clicked; in the reverse order
        // the retry would fail like the first attempt.
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class,
                com.bytedance.android.livesdk.LiveRoomFragmentTest.user(new com.bytedance.android.live.base.model.user.CurrentUser()));
        // The positive button is the retry; clicking it asks the server for user 1001's room again
        // from the same activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The player is started from the original activity, so the retry reuses the context the
        // link was opened from.
        assertEquals(ANCHOR_ROOM, shadowOf(activity).getNextStartedActivity().getLongExtra(LivePlayActivity.EXTRA_ROOM_ID, 0));
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, null);
    }

    /**
     * Room 42 is unknown to the server. No waitFor is needed because the room_id path completes
     * within open().
     */
    @Test
    public void aRoomTheServerDoesNotKnowIsNotOpenedAndOffersARetry() {
        LiveFeatureActivity activity = open("sslocal://webcast_room?room_id=42");

        // No player is started for a room that failed to load.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.ttlive_room_link_load_failed), shadowOf(dialog).getMessage().toString());
        // The dialog's positive button carries the retry label, which is the button the retry test
        // clicks.
        assertEquals(activity.getString(R.string.ttlive_room_link_retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
