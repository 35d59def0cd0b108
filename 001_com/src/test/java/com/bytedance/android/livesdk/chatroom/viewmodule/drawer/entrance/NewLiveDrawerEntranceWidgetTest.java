package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The redesigned drawer entrance: a click opens the live drawer. */
@RunWith(RobolectricTestRunner.class)
public class NewLiveDrawerEntranceWidgetTest {
    @After
    public void tearDown() {
        LivePluginProperties.HAS_OPEN_DRAWER_BY_CLICK.setValue(false);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void aClickOnTheEntranceOpensTheDrawer() {
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", new Room());
        WidgetHost host = new WidgetHost(dataCenter);
        // the host hands the SDK its context
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(host.activity.getApplication()));
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(host.activity.getApplication(), null, null, false);
        }
        NewLiveDrawerEntranceWidget widget = host.load(NewLiveDrawerEntranceWidget.class);
        assertEquals(View.VISIBLE, widget.getIconView().getVisibility());

        widget.contentView.performClick();
        ShadowLooper.idleMainLooper();

        assertNotNull(host.activity.getSupportFragmentManager().findFragmentByTag("LiveDrawerDialog"));
        assertTrue(LivePluginProperties.HAS_OPEN_DRAWER_BY_CLICK.getValue());
    }
}
