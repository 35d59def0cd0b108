/*
 * Runs the record widget under Robolectric against a test stream whose recorder reports start,
 * stop or error on the calling thread. setUp loads the widget through WidgetHost with a room and
 * the portrait flag in its DataCenter, then swaps in the test stream before any click. Each test
 * clicks the start view, moves the main looper's clock, and checks widget fields, the shared live
 * URL service and the dialog left in recordDialog. The computation scheduler is made trampoline in
 * setUp and reset in tearDown, and the URL service's state is put back, so tests do not leak into
 * each other.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.livesdk.chatroom.record.LiveRecordPreviewDialog;
import com.bytedance.android.livesdk.chatroom.record.RecordDialogHost;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.livestreamv2.recorder.IRecorderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLContext;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The record panel records the stream it is handed into a clip, and shows the clip in the record dialog. */
@RunWith(RobolectricTestRunner.class)
public class LiveRecordWidgetTest {
    /** The stream's recorder: starts at once, ends with the clip's path, or fails as told. */
    static final class Recorder implements IRecorderManager {
        /**
         * Path given to start, kept so stop can hand the same path back; the tests compare it with
         * the dialog's and the widget's path.
         */
        String path;
        /**
         * Listener from start, which stop calls, so stop only makes sense after start.
         */
        IRecorderListener listener;
        /**
         * Zero lets start succeed; any other value is passed to onRecorderError as the error code.
         */
        int startError;
        /**
         * Set by stop so a test can check that the widget stopped the recorder.
         */
        boolean stopped;

        /**
         * Returns a new default Config on each call; start ignores the config it is given.
         */
        @Override
        public Config getConfig() {
            return new Config();
        }

        /**
         * Keeps the output path and listener, then reports at once on the caller's thread: an
         * error when startError is nonzero, otherwise started.
         */
        @Override
        public void start(String outputPath, IRecorderListener listener, Config config, int type) {
            this.path = outputPath;
            this.listener = listener;
            if (startError != 0) {
                listener.onRecorderError(startError, new IllegalStateException("no space"));
            } else {
                listener.onRecorderStarted();
            }
        }

        /**
         * Marks the recorder stopped and reports the path that start was given as the finished
         * clip.
         */
        @Override
        public void stop() {
            stopped = true;
            listener.onRecorderStoped(path);
        }
    }

    /**
     * Audio config whose lifecycle methods do nothing and whose createClient returns null;
     * getRecorderManager always returns the same Recorder, so a test can preset startError and
     * read back path and stopped.
     */
    static final class Stream implements AudioConfig {
        final Recorder recorder = new Recorder();

        public void start() { }
        public void stop() { }
        public void pause() { }
        public void resume() { }
        public void release() { }
        public void startStream() { }
        public void stopStream() { }
        public void onAttach() { }
        public void onDetach() { }
        public void updateFrame(EGLContext context, int width, int height, int oesTextureId, int rotation, long timestamp) { }
        public Client createClient(LiveCore.InteractConfig interactConfig) { return null; }
        public IRecorderManager getRecorderManager() { return recorder; }
    }

    private LiveRecordWidget widget;
    private Stream stream;

    @Before
    public void setUp() {
        // the recorder's 500 ms start delay runs on the calling thread
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Room 7601 and the portrait flag go into the DataCenter before the widget is loaded from
        // it.
        Room room = new Room();
        room.setId(7601);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_is_portrait", true);
        widget = new WidgetHost(dataCenter).load(LiveRecordWidget.class);
        stream = new Stream();
        // Set after load and before any click, so the click in each test starts this recorder.
        widget.recordStream = stream;
    }

    @After
    public void tearDown() {
        // Undoes the trampoline override so later tests get the normal computation scheduler.
        RxJavaPlugins.reset();
        // The URL service is a shared instance; putting its state back to UNKONW keeps the
        // RECORDING, FINISH or PREVIEW state that a test leaves from reaching the next test.
        AppDependenciesImpl.getInstance().getLiveUrlService().setState(LiveRoomPlayer.PlayerState.UNKONW);
    }

    @Test
    public void aClipRecordedToTheLongestLengthOpensTheRecordDialog() {
        List<LiveRoomPlayer.PlayerState> states = new ArrayList<>();
        // Collects each state the URL service announces; it is removed after the run so the list
        // is fixed before the assertion.
        LiveRoomPlayer.PlayerStateListener stateListener = states::add;
        AppDependenciesImpl.getInstance().getLiveUrlService().addPlayerStateListener(stateListener);
        widget.startRecordView.performClick();
        // Moves the main looper's clock by the full maximum length, so the widget's own timer
        // reaches the limit and stops recording without a second click.
        ShadowLooper.idleMainLooper(widget.maxRecordSeconds, TimeUnit.SECONDS);
        AppDependenciesImpl.getInstance().getLiveUrlService().removePlayerStateListener(stateListener);

        // Order matters: recording starts, the recorder's stop finishes it, then the dialog puts
        // the service in preview.
        assertEquals(Arrays.asList(LiveRoomPlayer.PlayerState.RECORDING, LiveRoomPlayer.PlayerState.FINISH,
                LiveRoomPlayer.PlayerState.PREVIEW), states);
        assertEquals(widget.maxRecordSeconds, widget.recordedSeconds);
        // The bar counts milliseconds: with a 15 s maximum, for example, progress must exceed
        // 14000, which allows the last tick to fall short of 15000.
        assertTrue(widget.progressBar.getProgress() > (widget.maxRecordSeconds - 1) * 1000);
        assertFalse(widget.isRecording);
        assertTrue(stream.recorder.stopped);
        assertTrue(AppDependenciesImpl.getInstance().getLiveUrlService().isPreview());
        RecordDialogHost dialog = widget.recordDialog;
        assertTrue(dialog.isShowing());
        // Dialog and widget both hold the exact path the widget passed to the recorder's start.
        assertEquals(stream.recorder.path, ((LiveRecordPreviewDialog) dialog).filePath);
        assertEquals(stream.recorder.path, widget.recordedPath);
        assertTrue(stream.recorder.path.endsWith(".mp4"));
    }

    @Test
    public void aRecorderErrorEndsTheRecordingWithoutADialog() {
        // Any nonzero code makes start report an error instead of starting.
        stream.recorder.startError = -4;
        widget.startRecordView.performClick();
        // Draining without moving the clock is enough, because the error is reported inside start.
        ShadowLooper.idleMainLooper();

        assertFalse(widget.isRecording);
        assertEquals(View.GONE, widget.panelView.getVisibility());
        assertFalse(widget.recordDialog.isShowing());
        // The dialog object exists, but its underlying dialog was never created.
        assertNull(((LiveRecordPreviewDialog) widget.recordDialog).getDialog());
        // The error leaves the URL service inactive, while the success path ends in preview.
        assertFalse(AppDependenciesImpl.getInstance().getLiveUrlService().isActive());
    }

    @Test
    public void aScreenshotRoomSharesItsPictureThroughTheImageShareDialog() throws Exception {
        List<com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload> shared = new ArrayList<>();
        // A dynamic proxy is registered as the host's share service: every call returns null, and
        // only a call named share has its second argument saved as the room payload.
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostShare.class,
                (com.bytedance.android.livehostapi.business.IHostShare) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{com.bytedance.android.livehostapi.business.IHostShare.class}, (proxy, method, args) -> {
                            if (method.getName().equals("share")) {
                                shared.add((com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload) args[1]);
                            }
                            return null;
                        }));
        try {
            // A screenshot room makes the finished recording open a share host with an image card
            // instead of the preview dialog, and the room title becomes the card's title.
            widget.room.isScreenshot = true;
            widget.room.title = "Screen";
            widget.startRecordView.performClick();
            ShadowLooper.idleMainLooper(widget.maxRecordSeconds, TimeUnit.SECONDS);

            // the host dialog shows, and with it the share card
            com.bytedance.android.livesdk.chatroom.widget.ShareDialogHost host =
                    (com.bytedance.android.livesdk.chatroom.widget.ShareDialogHost) widget.recordDialog;
            assertTrue(host.isDialogShowing());
            com.bytedance.android.livesdk.chatroom.widget.ImageShareDialog card =
                    (com.bytedance.android.livesdk.chatroom.widget.ImageShareDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(card.isShowing());
            assertEquals("Screen", ((android.widget.TextView) card.findViewById(com.bytedance.android.livesdk.R.id.image_share_title)).getText().toString());

            // share: the card is saved as a picture, scanned into the gallery and handed to the host's share
            card.findViewById(com.bytedance.android.livesdk.R.id.image_share_share).performClick();
            ShadowLooper.idleMainLooper();
            // A nonzero file length shows the card image was written to disk.
            assertTrue(new java.io.File(card.savedPath).length() > 0);
            assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(card.savedPath));
            assertEquals(1, shared.size());
            assertEquals(card.savedPath, shared.get(0).extras.get("image_path"));
            // 7601 is the id set in setUp, so the payload carries the widget's room.
            assertEquals(7601, shared.get(0).room.getId());
            // the card closed itself, and the host went with it
            assertFalse(card.isShowing());
            assertFalse(host.isShowing());

        } finally {
            // Runs in finally, so null replaces the proxy whether the assertions passed or not.
            com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostShare.class, null);
        }
    }
}
