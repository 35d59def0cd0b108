/*
 * Drives the host's broadcast page through a pre-trial under Robolectric, with a local broadcast
 * server behind it. Each test first opens the page through openTrial, which builds the activity
 * with the trial extras, stores the controller and checks that the trial fragment and the trial
 * state are active. A click on the trial's start button must create the room on the server with
 * the intent's title. It must also swap in the SDK's broadcast fragment and clear the trial, even
 * when the page was stopped at the time. A refused room must end the trial, and its alert must
 * close the page only when the alert's positive button is pressed.
 */
package com.ss.android.ugc.aweme.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.LiveBroadcastFragmentForTrial;
import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.network.impl.ninepatch.PreTrialManager;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdk.service.LiveInternalService;
import com.bytedance.android.livesdkapi.service.LinkRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's broadcast page in a pre-trial: the anchor's start creates the room with the trial's
 * parameters over the local server and the SDK's broadcast screen takes the trial's place.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastTrialTest {
    /**
     * The rule owns the local server, and the tests read local.server to check which rooms are
     * open and what their titles are.
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Before
    public void setUp() {
        local.activity();
        LiveService.getInstance().init();
        LiveInternalService.inst().init();
        // This registration is undone in tearDown by registering null for the same type.
        ServiceManager.registerService(RoomService2.class, new RoomService());
    }

    /**
     * Set only by openTrial. tearDown destroys it unconditionally, so any test in this class must
     * open the trial first.
     */
    private ActivityController<LiveBroadcastActivity> controller;

    @After
    public void tearDown() {
        // the page's subscriptions on the process-wide event bus end with it
        controller.destroy();
        ServiceManager.registerService(RoomService2.class, null);
        // Clears the service registrations, and finishTrial resets the shared trial state, so the
        // next test does not start already in a pre-trial.
        ServiceManager.registerService(LinkRouter.class, null);
        PreTrialManager.getInstance().finishTrial();
    }

    private LiveBroadcastActivity openTrial() {
        // The "pre_trial" extra selects the trial fragment, checked at the next step, and the
        // "title" extra is what the created room is later expected to carry.
        Intent intent = new Intent().putExtra("pre_trial", "1").putExtra("title", "Trial songs");
        // setup() runs the activity through create, start and resume, so the fragment's view
        // exists when the test clicks it.
        controller = Robolectric.buildActivity(LiveBroadcastActivity.class, intent).setup();
        LiveBroadcastActivity page = controller.get();
        assertTrue(page.contentFragment instanceof LiveBroadcastFragmentForTrial);
        assertTrue(PreTrialManager.getInstance().isPreTrial());
        return page;
    }

    @Test
    public void theTrialsStartCreatesTheRoomAndShowsTheBroadcastScreen() {
        LiveBroadcastActivity page = openTrial();
        page.contentFragment.getView().findViewById(R.id.trial_start).performClick();
        // Idling the main looper runs the posted work: the room creation's answer and the fragment
        // swap finish before any assertion.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = page.getSupportFragmentManager().findFragmentById(LiveBroadcastActivity.CONTAINER_ID);
        assertTrue(shown instanceof LiveBroadcastFragment);
        // The room id is taken from the fragment now shown and is checked against the server's
        // open rooms, the server's title and page.roomId.
        long roomId = ((LiveBroadcastFragment) shown).room.getId();
        assertTrue(local.server.isRoomOpen(roomId));
        assertEquals("Trial songs", local.server.roomTitle(roomId));
        assertTrue(shown.getArguments().getBoolean("from_trial"));
        assertEquals(roomId, page.roomId);
        // the trial is over, its waiting dialog gone, and the cover went once the screen was up
        assertFalse(PreTrialManager.getInstance().isPreTrial());
        assertNull(PreTrialManager.getInstance().roomParams);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, page.coverView.getVisibility());
        assertNull(page.coverDrawable);
    }

    @Test
    public void aRoomCreatedWhileThePageIsStoppedStillShowsTheBroadcastScreen() {
        LiveBroadcastActivity page = openTrial();
        // The page goes to the background before the click, so the room's answer arrives while
        // fragment changes cannot be shown at once.
        controller.pause().stop();
        // the start's answer comes back once the page has gone to the background
        page.contentFragment.getView().findViewById(R.id.trial_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the page returns to the foreground, the broadcast fragment must be in the
        // container.
        controller.start().resume();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(LiveBroadcastActivity.CONTAINER_ID);
        assertTrue(shown instanceof LiveBroadcastFragment);
    }

    @Test
    public void aRefusedRoomEndsTheTrialAndItsAlertClosesThePage() {
        LiveBroadcastActivity page = openTrial();
        // The consumer receives a dialog that is already showing and is expected to dismiss it.
        Dialog waiting = new Dialog(page);
        waiting.show();
        // The error carries a code and a prompt. Handling it dismisses the dialog, ends the trial
        // and shows a LiveAlertDialog, as the next assertions check.
        new LiveTrialErrorConsumer(page, waiting).accept(new ApiException2(30001).setPrompt("Verify your identity first"));

        assertFalse(waiting.isShowing());
        assertFalse(PreTrialManager.getInstance().isPreTrial());
        LiveAlertDialog alert = (LiveAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertFalse(page.isFinishing());
        // The page stays open while the alert shows and finishes only once the exit listener
        // handles the positive button.
        new LiveBroadcastExitListener(page).onClick(alert, DialogInterface.BUTTON_POSITIVE);
        assertTrue(page.isFinishing());
    }
}
