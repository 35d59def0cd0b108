/*
 * Loads the anchor backtrack widget into a widget host. The test drives it by setting the state of
 * a recording BacktrackService and publishing a matching state change in the data center. Moving
 * from idle to recording is expected to toast, publish a tip path holder and open no dialog.
 * Moving to done opens the preview dialog under a fixed manager key, and its cancel button calls
 * the service's cancel and removes that dialog. The after method unregisters the services and
 * dismisses any preview left under that key.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.backtrack.PathHolder;
import com.bytedance.android.livesdk.chatroom.backtrack.StateChange;
import com.bytedance.android.livesdkapi.depend.live.BacktrackService;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The anchor's backtrack: its states tell the anchor what happens, and a recorded clip opens its preview. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorBacktrackWidgetTest {
    /**
     * Shared with RecordedBacktrack, which appends one word per call; the test reads the last
     * entry to see what the widget asked for.
     */
    private final DataCenter dataCenter = new DataCenter();
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, null);
        // The dialog manager outlives a single test, and a preview left open would block dialogs
        // in the tests that follow.
        Dialog dialog = DialogManager.getInstance().getDialog("ANCHOR_BACKTRACK");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The room's backtrack as the widgets see it; it records what they ask of it. */
    private final class RecordedBacktrack implements BacktrackService {
        /**
         * Set directly before each change is published, so that the state the widget reads agrees
         * with the change's new state.
         */
        State state = State.IDLE;

        @Override public State getState() { return state; }
        @Override public void startBacktrack() { calls.add("start"); }
        @Override public void startDownload(Context context) { calls.add("download"); }
        @Override public void saveDraft(Context context) { calls.add("draft"); }
        @Override public void cancel() { calls.add("cancel"); }
        @Override public int getProgress() { return 0; }
        /**
         * Fixed answers: 60000 ms is a one-minute clip, and progress stays at zero.
         */
        @Override public long getBacktrackDuration() { return 60000L; }
        @Override public String getPreviewSource() { return "https://backtrack.example/clip.m3u8"; }
    }

    @Test
    public void theRecordingIsToldThenTheClipOpensItsPreviewWhoseCancelDropsIt() {
        // a dialog an earlier test left open still blocks: the tip waits for no dialog
        while (DialogManager.isBlocking()) {
            // Decrements as many times as needed, however many dialogs earlier tests left counted.
            DialogManager.getInstance().decrement();
        }
        // The host comes first because the host context is built from its activity's application.
        WidgetHost host = new WidgetHost(dataCenter);
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(host.activity.getApplication()));
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, com.bytedance.android.livesdk.LiveRoomFragmentTest.user(null));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        RecordedBacktrack backtrack = new RecordedBacktrack();
        // Both keys are stored before the widget loads, so they are in place when the widget
        // starts.
        dataCenter.put("data_backtrack_service", backtrack);
        dataCenter.put("data_room_id", 7001L);
        host.widgets.load(new LiveAnchorBacktrackWidget());

        backtrack.state = BacktrackService.State.BACKTRACK_DOING;
        dataCenter.put("data_backtrack_state_changed", new StateChange(BacktrackService.State.IDLE, BacktrackService.State.BACKTRACK_DOING, null));
        // The widget reacts to the put of the change key, and the drain lets posted toast or
        // dialog work run before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(host.activity.getString(R.string.ttlive_backtrack_recording), ShadowToast.getTextOfLatestToast());
        // A non-null tip shows the widget published one during recording, and the null dialog
        // below shows that it opened no preview at that step.
        PathHolder tip = dataCenter.get("cmd_anchor_backtrack_tip");
        assertNotNull(tip);
        assertNull(DialogManager.getInstance().getDialog("ANCHOR_BACKTRACK"));

        backtrack.state = BacktrackService.State.BACKTRACK_DONE;
        dataCenter.put("data_backtrack_state_changed", new StateChange(BacktrackService.State.BACKTRACK_DOING, BacktrackService.State.BACKTRACK_DONE, null));
        ShadowLooper.idleMainLooper();
        Dialog preview = DialogManager.getInstance().getDialog("ANCHOR_BACKTRACK");
        assertNotNull(preview);
        assertTrue(preview.isShowing());

        preview.findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        // Only the last recorded call is checked, so any earlier calls the widget made do not
        // affect the result.
        assertEquals("cancel", calls.get(calls.size() - 1));
        assertNull(DialogManager.getInstance().getDialog("ANCHOR_BACKTRACK"));
    }
}
