/*
 * Checks that PlatformIdWidget, loaded through a WidgetManager over a DataCenter holding a room,
 * writes the room owner's display id into its text view with an "ID: " prefix. The single test
 * builds an activity, registers a host context over its application, attaches a fragment and a
 * root layout, then loads the widget. tearDown puts null back as the IHostContext service.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformIdWidgetTest {
    @After
    public void tearDown() {
        // Puts null back as the IHostContext service after each test, so the host context from the
        // test is not left in ServiceManager for later tests.
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theWidgetShowsTheOwnersDisplayId() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so it is already added when WidgetManager.of
        // takes it below.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        User owner = new User();
        owner.displayId = "anchor42";
        Room room = new Room();
        room.setOwner(owner);
        DataCenter dataCenter = new DataCenter();
        // The room is put before load, and the text is checked right after load with no looper
        // run, so the widget must set it while loading.
        dataCenter.put("data_room", room);

        PlatformIdWidget widget = WidgetManager.of(fragment, root).setDataCenter(dataCenter)
                .load(root, PlatformIdWidget.class);

        TextView text = widget.contentView.findViewById(R.id.platform_id_text);
        assertEquals("ID: anchor42", text.getText().toString());
    }
}
