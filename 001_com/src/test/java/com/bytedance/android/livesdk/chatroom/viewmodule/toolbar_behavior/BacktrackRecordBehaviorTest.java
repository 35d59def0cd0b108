/*
 * Opens a viewer room with the anchor backtrack setting on and drives its record button, which the
 * test finds in the toolbar row by its "record" label. The button is driven through a
 * BacktraceController that the room keeps in its DataCenter. setUp empties the toolbars, registers
 * a current user with id 7 and a user host service, and turns on both the backtrack setting and
 * the record tip; tearDown restores them and unregisters the room's services. The first test
 * clicks record and waits for BACKTRACK_DOING. It then checks that the tip is spent and that a
 * progress view replaces the icon, and that a second click opens the preview dialog. The second
 * test unregisters the view first and checks that it no longer follows the controller's state.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.audiencerecord.BacktraceController;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** With backtrack on, the viewer's record button records the room's last seconds and then opens their preview. */
@RunWith(RobolectricTestRunner.class)
public class BacktrackRecordBehaviorTest {
    @Before
    public void setUp() {
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(7);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // The test expects the record button in the viewer's row while this setting is on;
        // tearDown sets it back to null.
        LiveConfigSettingKeys.LIVE_ANCHOR_BACKTRACK_ENABLE.setValue(true);
        LivePluginProperties.SHOW_BACK_RECORD_TIP.setValue(true);
    }

    @After
    public void tearDown() {
        LiveConfigSettingKeys.LIVE_ANCHOR_BACKTRACK_ENABLE.setValue(null);
        // The tip flag goes back to true, the value setUp gives it, because the first test leaves
        // it false.
        LivePluginProperties.SHOW_BACK_RECORD_TIP.setValue(true);
        new LiveRoomFragmentTest().noServices();
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
    }

    /**
     * Polls the condition up to 300 times, idling the main looper and sleeping 10 ms each round,
     * so it waits about 3 seconds at most. A final idle runs whatever the last round posted. It
     * returns without failing on timeout, so callers assert the state themselves afterwards.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theRecordButtonRecordsTheRoomsLastSecondsThenOpensTheirPreview() throws Exception {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7041, "Backtrack", "anchor", 10));
        BacktraceController backtrace = screen.dataCenter.get("data_audience_backtrace_service");
        LinearLayout row = screen.getView().findViewById(R.id.toolbar_button_container);
        View record = null;
        // Scans every child and keeps the last one whose label reads record. A child without a
        // toolbar_text view is skipped, and assertNotNull fails if nothing matches.
        for (int i = 0; i < row.getChildCount(); i++) {
            // the link button shows no label
            TextView label = row.getChildAt(i).findViewById(R.id.toolbar_text);
            if (label != null && "record".contentEquals(label.getText())) {
                record = row.getChildAt(i);
            }
        }
        assertNotNull(record);
        assertEquals(View.VISIBLE, record.findViewById(R.id.backtrack_record_icon).getVisibility());

        record.performClick();
        // The wait gives the state change started by the click time to arrive before the
        // assertions.
        await(() -> backtrace.getState() == BacktraceController.PlaybackState.BACKTRACK_DOING);
        assertEquals(BacktraceController.PlaybackState.BACKTRACK_DOING, backtrace.getState());
        assertFalse(LivePluginProperties.SHOW_BACK_RECORD_TIP.getValue());
        // While recording, the icon turns INVISIBLE, so it keeps its space, and
        // select_game_progress shows in its place.
        assertEquals(View.INVISIBLE, record.findViewById(R.id.backtrack_record_icon).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.select_game_progress).getVisibility());

        // while it records, a click opens the record's preview
        record.performClick();
        // A click while in BACKTRACK_DOING opens the preview; the dialog is looked up by its tag
        // once the looper has run.
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.requireActivity().getSupportFragmentManager().findFragmentByTag("LiveAudienceBacktrackPreviewDialog"));
    }

    @Test
    public void anUnboundRecordButtonNoLongerFollowsTheBacktrack() throws Exception {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7042, "Backtrack", "anchor", 10));
        BacktraceController backtrace = screen.dataCenter.get("data_audience_backtrace_service");
        LinearLayout row = screen.getView().findViewById(R.id.toolbar_button_container);
        View record = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView label = row.getChildAt(i).findViewById(R.id.toolbar_text);
            if (label != null && "record".contentEquals(label.getText())) {
                record = row.getChildAt(i);
            }
        }
        assertNotNull(record);

        // the toolbar lets go of the button's view (as its row does on unload); the backtrack goes on without it
        ((ToolbarBehaviorManager) ToolbarManager.getRoomToolbar()).unregisterButtonView(ToolbarButton.RECORD, record);
        backtrace.startBacktrack();
        await(() -> backtrace.getState() == BacktraceController.PlaybackState.BACKTRACK_DOING);
        assertEquals(BacktraceController.PlaybackState.BACKTRACK_DOING, backtrace.getState());
        // Although the controller is in BACKTRACK_DOING, the icon stays VISIBLE and the progress
        // INVISIBLE, the reverse of what the bound button shows in the first test.
        assertEquals(View.VISIBLE, record.findViewById(R.id.backtrack_record_icon).getVisibility());
        assertEquals(View.INVISIBLE, record.findViewById(R.id.select_game_progress).getVisibility());
    }
}
