/*
 * Runs the game UI strategy on a Robolectric activity. With overlays denied, starting it shows a
 * dialog whose positive button opens the system overlay permission page. Once drawing is allowed,
 * pausing and stopping the activity shows the tray, and starting and resuming it hides the tray
 * again. After release, stopping no longer shows the tray. A second test checks that a lost
 * network reported to the event handler ends up as a toast.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The game broadcast while the anchor plays: the tray over the game once the anchor allowed it,
 * and what the stream's errors tell.
 */
@RunWith(RobolectricTestRunner.class)
public class GameUiStrategyTest {

    @Test
    public void leavingTheAppShowsTheTrayOnceAllowedAndComingBackHidesIt() {
        // Overlays are denied before start so that the dialog is shown. Granting them later, after
        // the settings page opened, is what lets the tray appear.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        GameUiStrategy strategy = new GameUiStrategy(activity);
        strategy.start(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) strategy.getDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent permissionPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permissionPage.getAction());
        ShadowSettings.setCanDrawOverlays(true);

        // Pausing and then stopping the activity is how leaving the app reaches the strategy.
        controller.pause().stop();
        waitFor(() -> strategy.getTray().isShowing());
        assertEquals("You are live", strategy.getTray().getText().toString());
        controller.start().resume();
        waitFor(() -> !strategy.getTray().isShowing());

        strategy.release();
        controller.pause().stop();
        // Moves the clock 700 ms and runs the looper, so any show the stop might post has come due
        // before the check.
        SystemClock.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(strategy.getTray().isShowing());
    }

    @Test
    public void aLostNetworkIsToldToTheAnchor() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameEventHandler handler = new GameEventHandler(activity);
        handler.onStreamError(GameEventHandler.ERROR_NETWORK_LOST);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The network is lost: the broadcast waits for it", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls the condition, each pass sleeping 20 ms on SystemClock and draining the main looper so
     * that delayed posts run. After five seconds it stops and asserts, so a condition that is
     * never met fails instead of hanging.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
