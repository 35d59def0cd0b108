/*
 * Opens the mute-check dialog in a new Robolectric activity with a confirm listener that bumps a
 * counter, then clicks its buttons to see which ones run that listener. The helper show builds the
 * activity, wires the listener, shows the dialog and drains the main looper so its view exists
 * before a test looks buttons up in it. Each test then reads the shared AtomicInteger to count
 * confirms.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/** The anchor is asked before muting the PK rival: confirm runs the caller's action, the others only close. */
@RunWith(RobolectricTestRunner.class)
public class PkMuteCheckDialogTest {
    /**
     * Each call builds a new activity, so a second dialog in the same test gets its own window,
     * while the counter passed in is shared by both dialogs.
     */
    private PkMuteCheckDialogFragment show(AtomicInteger confirmed) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PkMuteCheckDialogFragment dialog = new PkMuteCheckDialogFragment();
        // Assigned before show, so the listener is in place before any button can be clicked.
        dialog.confirmClickListener = view -> confirmed.incrementAndGet();
        LiveDialogFragment.show(activity, dialog);
        // Drains queued main-thread work so the show transaction has run and getView is not null
        // when the test reads it.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void confirmingRunsTheCallersAction() {
        AtomicInteger confirmed = new AtomicInteger();
        PkMuteCheckDialogFragment dialog = show(confirmed);
        assertTrue(dialog.isShowing());

        // The right button is the confirm one: one click takes the counter from 0 to 1.
        dialog.getView().findViewById(R.id.pk_dialog_right_button).performClick();
        assertEquals(1, confirmed.get());
    }

    @Test
    public void theLeftButtonAndTheCloseViewCloseWithoutConfirming() {
        AtomicInteger confirmed = new AtomicInteger();
        PkMuteCheckDialogFragment dialog = show(confirmed);
        dialog.getView().findViewById(R.id.pk_dialog_left_button).performClick();
        // Idled so any dismissal queued by the click has run before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        PkMuteCheckDialogFragment again = show(confirmed);
        again.getView().findViewById(R.id.pk_dialog_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(again.isShowing());
        // Checked only after both dialogs, so it shows that neither the left button nor the close
        // view ran the confirm listener and the count stayed 0.
        assertEquals(0, confirmed.get());
    }
}
