/*
 * Exercises the init loading dialog against a real init. showBroadcastInitLoading opens the
 * dialog, and the outcome of init closes it, with a toast only on failure. Dialogs are found
 * through ShadowDialog.getLatestDialog, so an unchanged latest dialog shows that no new one was
 * opened.
 */
package com.bytedance.android.openlive.broadcast;

import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.config;
import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.init;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.android.openlive.broadcast.BroadcastTestSupport.Recorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the loading dialog shows while the plugin loads and closes on the outcome. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastLoadingDialogTest {
    @Before
    public void setUp() {
        BroadcastTestSupport.reset();
    }

    @Test
    public void loadingDialogClosesWhenReady() {
        Activity activity = BroadcastTestSupport.activity();
        DouyinBroadcastApi.showBroadcastInitLoading(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.live_progress_cancel));

        // init waits until the init callback has its final answer, so by the next line the dialog
        // has had its chance to close.
        init(config(new Recorder()));

        assertFalse(dialog.isShowing());
        // once ready there is nothing to wait for
        DouyinBroadcastApi.showBroadcastInitLoading(BroadcastTestSupport.activity());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failureClosesTheDialogWithAToast() {
        Activity activity = BroadcastTestSupport.activity();
        DouyinBroadcastApi.showBroadcastInitLoading(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();

        DouyinBroadcastConfig config = config(new Recorder());
        // With autoFetchPlugin off, init ends in failure here.
        config.params.autoFetchPlugin = false;
        init(config);
        // Idling runs any main-thread work left by the failure, such as the toast, before the
        // checks.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals("加载失败，请稍后重试~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesTheDialogAndShowingAgainReusesIt() {
        Activity activity = BroadcastTestSupport.activity();
        DouyinBroadcastApi.showBroadcastInitLoading(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's own cancel view closes it.
        dialog.findViewById(R.id.live_progress_cancel).performClick();
        assertFalse(dialog.isShowing());

        // The instance is kept after cancel and shown again instead of a new one being created.
        DouyinBroadcastApi.showBroadcastInitLoading(activity);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());

        // a failure after the dialog was closed shows no toast
        dialog.dismiss();
        DouyinBroadcastConfig config = config(new Recorder());
        config.params.autoFetchPlugin = false;
        init(config);
        // No toast appears because the dialog was no longer showing when init failed.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
