/*
 * Drives the random PK toolbar widget against the local test server, with the widget's button
 * inflated into a Robolectric activity. setUp initializes Fresco if needed, starts the server,
 * registers a host context and binds the widget to a DataCenter holding a room and the anchor
 * flag. The close callback given to the widget records "close" in heard. Tests call
 * startCountdown, showMatchDialog, hideAll and onClick directly, while match state lives in the
 * AutoMatchManager singleton. That is why tearDown unbinds the view, clears the host context and
 * stops matching, so no state reaches the next test.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.liveinteract.api.data.PreviewUser;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The anchor's random PK button while a match runs: it counts the expected wait down, then shows
 * the overtime mark; its dialog shows the anchors waiting and stops the match. With no match
 * running the dialog is not shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PkRandomMatchWidgetTest {
    private FragmentActivity activity;
    private PkRandomMatchWidget widget;
    private View button;
    /**
     * Records each call of the widget's close callback; the second test expects exactly one.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Guarded because Fresco's initialized state is static and survives from one test to the
        // next in the same process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        LinkTestRoom.startServer();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        button = LayoutInflater.from(activity).inflate(R.layout.ttlive_pk_random_toolbar_button, null);
        activity.setContentView(button);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", new Room());
        // Both keys go in before bindView, so they are already there when the widget binds to this
        // DataCenter.
        dataCenter.put("data_is_anchor", true);
        widget = new PkRandomMatchWidget(() -> heard.add("close"), activity);
        widget.bindView(button, dataCenter);
    }

    @After
    public void tearDown() {
        widget.unbindView(button, null);
        ServiceManager.registerService(IHostContext.class, null);
        // AutoMatchManager is a singleton, so a match started in one test would still be running
        // in the next without this call.
        AutoMatchManager.getInstance().stopMatching();
    }

    private static PreviewUser anchor(String nickname) {
        PreviewUser user = new PreviewUser();
        user.nickname = nickname;
        return user;
    }

    @Test
    public void theButtonCountsTheWaitDownAndItsDialogStopsTheMatch() {
        LinkAutoMatchModel model = new LinkAutoMatchModel();
        // An expected wait of 1 second: the text reads 1, then 0, then clears once the wait is
        // over and the overtime image shows.
        model.expectTime = 1;
        // Three preview anchors; the dialog's host_nickname later reads Cy, the last of the three.
        model.previewUserList = Arrays.asList(anchor("Al"), anchor("Bo"), anchor("Cy"));
        TextView countdown = button.findViewById(R.id.pk_random_countdown_text);

        widget.startCountdown(model);
        assertEquals("1", countdown.getText().toString());
        // The countdown moves with time rather than with a call from the test, so the test waits
        // on the text instead of asserting at once.
        LinkTestRoom.await(() -> "0".equals(countdown.getText().toString()));
        assertEquals("0", countdown.getText().toString());
        // past the expected wait the number goes and the overtime mark shows
        LinkTestRoom.await(() -> countdown.getText().length() == 0);
        assertEquals(View.VISIBLE, button.findViewById(R.id.pk_random_countdown_image).getVisibility());

        // The dialog needs a running match: without this call showMatchDialog shows a toast
        // instead, as the second test checks.
        AutoMatchManager.getInstance().startMatching(System.currentTimeMillis());
        LiveDialogFragment dialog = widget.showMatchDialog();
        // Idles the main looper so the dialog's fragment is attached before isShowing and
        // requireView are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("Cy", ((TextView) dialog.requireView().findViewById(R.id.host_nickname)).getText().toString());

        // Cancel both stops the singleton's match and dismisses the dialog; the looper is idled
        // before either is checked.
        dialog.requireView().findViewById(R.id.live_interact_pk_random_match_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AutoMatchManager.getInstance().isMatching());
        assertFalse(dialog.isShowing());

        // the match is over: the button is idle again
        widget.hideAll();
        // hideAll puts the countdown text back to GONE.
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void withNoMatchRunningTheDialogIsNotShownAndATapAsksToClose() {
        // No startMatching here, so the returned dialog never shows and the latest toast says why.
        LiveDialogFragment dialog = widget.showMatchDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("No random PK match is running", ShadowToast.getTextOfLatestToast());

        // A tap on the button itself calls the close callback exactly once, recorded as [close].
        widget.onClick(button);
        assertEquals("[close]", heard.toString());
    }
}
