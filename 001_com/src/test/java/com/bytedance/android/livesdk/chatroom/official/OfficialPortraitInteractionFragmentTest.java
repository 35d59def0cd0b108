package com.bytedance.android.livesdk.chatroom.official;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OfficialPortraitInteractionFragmentTest {

    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
        LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.setValue(null);
    }

    @Test
    public void theOfficialLayersPanelCountsDownThenFadesOrItsCloseHidesIt() {
        Room official = LiveRoomFragmentTest.room(7013, "Channel", "channel", 5);
        official.isOfficial = true;
        // the guest has seen the packet page (else its widget opens it 2 s later, after this test)
        LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.setValue(true);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(official);
        OfficialPortraitInteractionFragment layer = (OfficialPortraitInteractionFragment) screen.interactionFragment;
        View root = layer.getView();
        TextView timer = root.findViewById(R.id.interaction_overlay_timer);

        assertTrue(root.performLongClick());
        assertEquals(View.VISIBLE, layer.toggleView.getVisibility());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("Closes in 3 s", timer.getText().toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(layer.toggleView.isClickable());
        assertEquals(View.INVISIBLE, layer.interactionView.getVisibility());

        root.performLongClick();
        root.findViewById(R.id.interaction_overlay_close).performClick();
        assertEquals(View.GONE, layer.toggleView.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());
        assertFalse(layer.toggleView.isClickable());
    }
}
