/*
 * Follows a viewer's backtrack through a real room screen. A proxy IHostBusiness joins the
 * record's parts into a file, and the room's backtrace controller is started. An inserted record
 * message carries the server's newest execution id, and a listener logs each state change. The
 * test then checks that a message of another execution leaves the finished file alone. It also
 * checks that leaving the preview through its question drops the record and returns the controller
 * to IDLE. Work crosses threads, so the await helper pumps the main looper while it waits.
 */
package com.bytedance.android.livesdk.audiencerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.message.model.AnchorBackRecordMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A viewer's backtrack of the room: the server records the last seconds, the record message brings them, the host joins them into a video. */
@RunWith(RobolectricTestRunner.class)
public class AudienceRecordManagerTest {

    /**
     * Clears the host business proxy, then runs the room-screen test's own cleanup.
     */
    @After
    public void noServices() {
        ServiceManager.registerService(IHostBusiness.class, null);
        new LiveRoomFragmentTest().noServices();
    }

    /**
     * Polls at most 300 times, idling the main looper and sleeping 10 ms each round, so it gives
     * up after roughly 3 s. It never fails by itself; the asserts after it do. The last idle runs
     * work posted after the final check.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRoomsRecordIsJoinedIntoAVideoOnceTheAnchorRecordMessageComes() throws Exception {
        List<String> joined = new ArrayList<>();
        ServiceManager.registerService(IHostBusiness.class, (IHostBusiness) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHostBusiness.class}, (proxy, method, args) -> {
                    // Only concatVideo does work. Boolean methods get false because null cannot
                    // unbox, and other methods get null.
                    if (!method.getName().equals("concatVideo")) {
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                    // args[0] holds the part paths in order and args[1] the output path. Each
                    // part's file name is logged.
                    String[] parts = (String[]) args[0];
                    for (String part : parts) {
                        joined.add(new File(part).getName());
                    }
                    // Writes a single byte, the part count, so the output exists as a file for the
                    // later isFile checks.
                    try (FileOutputStream out = new FileOutputStream((String) args[1])) {
                        out.write(parts.length);
                    }
                    return 0;
                }));
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7021, "Backtrack", "anchor", 4));
        BacktraceController backtrace = screen.dataCenter.get("data_audience_backtrace_service");
        List<BacktraceController.PlaybackState> states = new ArrayList<>();
        backtrace.addListener(new BacktraceListener() {
            @Override
            public void onStateChanged(BacktraceController.PlaybackState state) {
                states.add(state);
            }

            @Override
            public void onProgressChanged(float progress) {
            }
        });

        backtrace.startBacktrack();
        await(() -> backtrace.getState() == BacktraceController.PlaybackState.BACKTRACK_DOING);
        // The newest execution the server logged is the one this backtrack started.
        List<String> executions = LiveRoomFragmentTest.server().audienceBacktracks.executions();
        String execution = executions.get(executions.size() - 1);
        assertEquals(execution, backtrace.getBacktrace().executionId);
        assertEquals(60, backtrace.getBacktrace().getDurationSeconds());

        // another recording's message is not this one's
        AnchorBackRecordMessage record = new AnchorBackRecordMessage();
        record.succeeded = true;
        record.executionId = execution;
        record.m3u8Url = "https://record.test/7021/index.m3u8";
        record.tsUrls = List.of("https://record.test/7021/a.ts", "https://record.test/7021/b.ts");
        screen.messageManager.insertMessage(record);
        await(() -> backtrace.getState() == BacktraceController.PlaybackState.DONE);

        // Each joined file name is the URL's last segment followed by the part's index: a.ts at 0,
        // b.ts at 1.
        assertEquals(List.of("a.ts0", "b.ts1"), joined);
        assertTrue(new File(backtrace.getRecordPath()).isFile());
        assertNotNull(screen.dataCenter.get("cmd_show_aud_backtrack_finished_popup"));
        // BACKTRACK_DOING shows up twice, once before the preview and once after it, ahead of
        // DONE.
        assertEquals(List.of(BacktraceController.PlaybackState.STARTED, BacktraceController.PlaybackState.BACKTRACK_DOING,
                BacktraceController.PlaybackState.PREVIEWING, BacktraceController.PlaybackState.BACKTRACK_DOING,
                BacktraceController.PlaybackState.DONE), states);
        // a later record message of another recording leaves the finished record alone
        AnchorBackRecordMessage other = new AnchorBackRecordMessage();
        other.executionId = execution + "-other";
        screen.messageManager.insertMessage(other);
        // Idled once with no polling, since the message of another execution is expected to be
        // ignored at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BacktraceController.PlaybackState.DONE, backtrace.getState());
        assertTrue(new File(backtrace.getRecordPath()).isFile());

        // the record's preview: done, it is offered for publishing once played; leaving it drops the record
        LiveAudienceBacktrackPreviewDialog.show(screen.requireActivity(), screen.dataCenter);
        LiveAudienceBacktrackPreviewDialog preview = (LiveAudienceBacktrackPreviewDialog) screen.requireActivity()
                .getSupportFragmentManager().findFragmentByTag("LiveAudienceBacktrackPreviewDialog");
        View panel = preview.requireView();
        assertEquals(View.VISIBLE, panel.findViewById(com.bytedance.android.livesdk.R.id.publishBtn).getVisibility());
        assertFalse(panel.findViewById(com.bytedance.android.livesdk.R.id.publishBtn).isEnabled());
        panel.findViewById(com.bytedance.android.livesdk.R.id.cancel).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("View the record", ((android.widget.TextView) question.findViewById(com.bytedance.android.livesdk.R.id.confirm_tv)).getText().toString());
        // cancel_tv, not confirm_tv, is the answer that leaves the preview and drops the record.
        question.findViewById(com.bytedance.android.livesdk.R.id.cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isShowing());
        assertEquals(BacktraceController.PlaybackState.IDLE, backtrace.getState());
        assertEquals(null, backtrace.getRecordPath());
    }
}
