/*
 * Exercises the game broadcast fragment against the local broadcast server. Rooms are created and
 * finished through BroadcastRoomApi, the fragment is added to the rule's activity, and the main
 * looper is drained after each step. The tests cover the game guide, the room check that closes
 * the activity once the server reports the room finished, the one-time microphone conflict dialog
 * fed by AudioFocusDispatcher, and the headset guide. They also cover the low-volume prompt, whose
 * timers run on an RxJava TestScheduler swapped in as the computation scheduler. A removed
 * fragment must react to neither the conflict notice nor a headset broadcast.
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import android.content.Intent;
import com.bytedance.android.live.broadcast.bgbroadcast.game.volume.VolumeEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.config.LiveSettingKeys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus.AudioFocusDispatcher;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The game broadcast's screen: the anchor is asked to go to the game, and a room ended elsewhere
 * ends the broadcast and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BgBroadcastFragmentTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    /** A game room created on the local server, its screen open. */
    static BgBroadcastFragment open(FragmentActivity activity) {
        // blockingFirst waits for the server's answer, so the room exists before the fragment is
        // built from it.
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Evening game", 3, 0).blockingFirst().data;
        BgBroadcastFragment fragment = BgBroadcastFragment.newInstance(room);
        // commitNow creates the fragment's views before returning, so dialogs and listeners are
        // ready once the looper drains.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void theGuideAsksForTheGameAndARoomEndedElsewhereClosesTheScreen() {
        FragmentActivity activity = local.activity();
        BroadcastRoomApi api = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class);
        // Same steps as open, done inline to keep the api for finishing the room later.
        Room room = api.createRoom("Evening game", 3, 0).blockingFirst().data;
        BgBroadcastFragment fragment = BgBroadcastFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The guide is shown as soon as the screen opens.
        assertTrue(fragment.getGuideDialog().isShowing());
        // Staying here: the guide shows no more in this broadcast.
        fragment.getGuideDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Asking for the guide again after a cancel must not show it.
        fragment.showGameGuide();
        assertFalse(fragment.getGuideDialog().isShowing());

        // The room is still on: the check changes nothing.
        fragment.checkRoom();
        // The check answers asynchronously, so 300 ms of real time pass before the looper is
        // drained and the unchanged activity is checked.
        SystemClock.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // Ends the room on the server side, outside the fragment.
        api.finishRoom(room.getId()).blockingFirst();
        fragment.checkRoom();
        // Waits at most 5 seconds of wall time, sleeping 20 ms and draining the looper each round,
        // until the activity starts finishing.
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertTrue(fragment.ended);
        assertEquals("The broadcast has ended", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherAppTakingTheMicrophoneAsksForTheAudioServiceOnce() {
        FragmentActivity activity = local.activity();
        BgBroadcastFragment fragment = open(activity);

        // The dispatcher is a shared singleton, so every fragment still listening hears the
        // conflict.
        AudioFocusDispatcher.INSTANCE.notifyConflict();
        shadowOf(Looper.getMainLooper()).idle();
        LiveAlertDialog guide = fragment.getAudioFocus().getDialog();
        assertTrue(guide.isShowing());
        assertEquals("Another app has the microphone: viewers can't hear you", ShadowToast.getTextOfLatestToast());

        // The positive button closes the guide.
        guide.findViewById(R.id.alert_positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isShowing());
        // Asked once a broadcast.
        AudioFocusDispatcher.INSTANCE.notifyConflict();
        shadowOf(Looper.getMainLooper()).idle();
        // The second conflict neither reopens nor keeps the guide showing.
        assertFalse(guide.isShowing());
    }

    @Test
    public void aClosedScreenHearsNoMoreOfTheMicrophoneOrTheHeadset() {
        FragmentActivity activity = local.activity();
        BgBroadcastFragment fragment = open(activity);
        // commitNow removes the fragment at once, so its listeners are gone before the events
        // below are sent.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();

        AudioFocusDispatcher.INSTANCE.notifyConflict();
        // A state of 1 reports a headset plugged in.
        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the conflict dialog nor the headset dialog was asked for after removal.
        assertFalse(fragment.getAudioFocus().getShowRequested());
        assertFalse(fragment.headsetPresenter.getDialogShown());
    }

    @Test
    public void aHeadsetBringsUpItsGuideAndAQuietMicrophoneAPrompt() {
        LiveSettingKeys.LIVE_AUDIO_RECORD_OPTIMIZATION.setValue(1);
        TestScheduler clock = new TestScheduler();
        // The test clock becomes the computation scheduler before the fragment opens, so its
        // timers move only when advanceTimeBy is called; the finally block removes the handler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            FragmentActivity activity = local.activity();
            BgBroadcastFragment fragment = open(activity);

            activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
            shadowOf(Looper.getMainLooper()).idle();
            LiveAlertDialog headset = fragment.headsetPresenter.getDialog();
            assertTrue(headset.isShowing());
            assertEquals(activity.getString(R.string.ttlive_audio_mode_headset_toast), ShadowToast.getTextOfLatestToast());
            // The single button closes the headset guide.
            headset.findViewById(R.id.alert_only_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(headset.isShowing());

            // the microphone stays quiet (the stream's reading): after the first countdown, three
            // quiet polls in a row bring up the prompt, once, however long it stays quiet
            EventBus.getInstance().post(new VolumeEvent(1));
            clock.advanceTimeBy(3, TimeUnit.MINUTES);
            shadowOf(Looper.getMainLooper()).idle();
            // nothing is watched while the headset is in; unplugging it starts the watch
            EventBus.getInstance().post(new VolumeEvent(1));
            // These 18 seconds match the span that brings the prompt up after unplugging, so the
            // hidden prompt here shows the plugged-in headset holds the watch back.
            clock.advanceTimeBy(18, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(fragment.volumeManager.dialogShowing);
            // A state of 0 reports the headset unplugged.
            activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
            shadowOf(Looper.getMainLooper()).idle();
            // A fresh quiet reading after unplugging starts the watch.
            EventBus.getInstance().post(new VolumeEvent(1));
            shadowOf(Looper.getMainLooper()).idle();
            // Six seconds after unplugging is still too early for the prompt.
            clock.advanceTimeBy(6, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(fragment.volumeManager.dialogShowing);
            // Twelve more seconds make 18 since unplugging, which is enough to bring up the
            // prompt.
            clock.advanceTimeBy(12, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            LiveAlertDialog prompt = fragment.volumeManager.volumeDialog;
            assertTrue(prompt.isShowing());
            assertEquals(activity.getString(R.string.ttlive_mic_volume_low_message), ShadowToast.getTextOfLatestToast());
            // The negative button closes the prompt and clears dialogShowing with it.
            prompt.findViewById(R.id.alert_negative_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(prompt.isShowing());
            assertFalse(fragment.volumeManager.dialogShowing);
            // Removing the fragment inside the try stops its listeners before the scheduler and
            // the setting are reset.
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        } finally {
            // A null handler restores RxJava's default computation scheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            // The setting set to 1 at the start goes back to null.
            LiveSettingKeys.LIVE_AUDIO_RECORD_OPTIMIZATION.setValue(null);
        }
    }
}
