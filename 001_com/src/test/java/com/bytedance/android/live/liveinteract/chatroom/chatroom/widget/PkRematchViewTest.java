/*
 * Checks that building a PkRematchView by itself starts random matching, and that its cancel
 * button undoes all of it. setUp starts the local server and registers a host context. The test
 * makes the view with a fresh Room and DataCenter, then reads state from the AutoMatchManager and
 * LinkCrossRoomDataHolder singletons and from the DataCenter. Both singletons outlive a test, so
 * tearDown stops matching and resets the holder, and later tests start idle.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.PkStateChangeEvent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The random PK's "once more" view: made, it starts matching for the room; its cancel button
 * stops the match, tells the room the PK ended (false: it does not go on) and clears the holder.
 */
@RunWith(RobolectricTestRunner.class)
public class PkRematchViewTest {

    @Before
    public void setUp() throws Exception {
        LinkTestRoom.startServer();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        AutoMatchManager.getInstance().stopMatching();
        LinkCrossRoomDataHolder.inst().reset();
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void matchesUntilCancelled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Fresco is set up once per process; the guard skips it when another test in the same run
        // got there first.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.getApplicationContext(), null, null, false);
        }
        DataCenter dataCenter = new DataCenter();
        // No call starts matching here: the constructor does it, as the checks right after show.
        PkRematchView view = new PkRematchView(activity, new Room(), dataCenter);
        activity.setContentView(view);

        assertTrue(AutoMatchManager.getInstance().isMatching());
        assertTrue(LinkCrossRoomDataHolder.inst().isMatching);
        // matchMode reads 1 while this view's match runs and goes back to 0 on cancel.
        assertEquals(1, LinkCrossRoomDataHolder.inst().matchMode);

        // The checks follow the click with no looper idle, so the cancel's effects must happen
        // synchronously inside the click.
        view.findViewById(R.id.interact_exit_cancel).performClick();

        assertFalse(AutoMatchManager.getInstance().isMatching());
        // The end of the PK is posted under "cmd_pk_state_change", with state 1 and data false.
        PkStateChangeEvent event = dataCenter.get("cmd_pk_state_change");
        assertEquals(1, event.state);
        assertEquals(false, event.data);
        assertFalse(LinkCrossRoomDataHolder.inst().isMatching);
        assertEquals(0, LinkCrossRoomDataHolder.inst().matchMode);
    }
}
