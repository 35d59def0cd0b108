/*
 * Robolectric test of the anchor's interact page inside the link dialog while three anchors are
 * linked. It registers a host context, a local server behind ApiServiceProvider, and a RoomService
 * whose current room 9600 is owned by user 1, and sets linkUserCount to 3. The page is asked for
 * tab 0 but opens on tab 1. A tap on tab 0 is refused with a toast, and the settings button opens
 * an AnchorLinkSettingDialog. tearDown restores the earlier RoomService2, registers a null host
 * context and sets linkUserCount back to 0.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.multianchor.dialog.AnchorLinkSettingDialog;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.retrofit2.Retrofit;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

/** The anchor's interact page of the link dialog: no PK while three anchors are linked, the link tab's settings. */
@RunWith(RobolectricTestRunner.class)
public class AnchorInteractContainerFragmentTest {
    /**
     * Captured when the test instance is created, before the test registers its own, so tearDown
     * can put back whatever was there.
     */
    private final Object previousRooms = ServiceManager.getService(RoomService2.class);

    @After
    public void tearDown() {
        ServiceManager.registerService(RoomService2.class, previousRooms);
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
        // The holder is a singleton; leaving 3 here would block PK for any later test.
        LinkCrossRoomDataHolder.getInstance().linkUserCount = 0;
    }

    @Test
    public void withThreeAnchorsLinkedThePkTabRefusesAndTheLinkTabOpensItsSettings() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        // the host's context, through which the tabs read their titles
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class,
                com.bytedance.android.live.service.ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        OpenPlatformServer server = OpenPlatformServer.start();
        // Clears the static provider so requests go through the hostConfig set below, at this
        // test's server.
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
        String base = server.getBaseUrl() + "/";
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        Room room = new Room();
        room.setId(9600);
        User owner = new User();
        owner.id = 1;
        room.setOwner(owner);
        RoomService rooms = new RoomService();
        rooms.setCurrentRoom(room);
        ServiceManager.registerService(RoomService2.class, rooms);
        // Three linked anchors, one more than the two PK allows, per the toast checked below.
        LinkCrossRoomDataHolder.getInstance().linkUserCount = 3;

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        // The content page is set before show so the dialog hosts it when it is created.
        LinkDialog dialog = LinkDialog.newInstance(dataCenter, activity).build();
        // The last argument asks for tab 0, the PK tab; the first assertion shows the page moves
        // to tab 1 instead.
        AnchorInteractContainerFragment page = AnchorInteractContainerFragment.newInstance(dialog, dataCenter, 0);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "link");
        shadowOf(Looper.getMainLooper()).idle();
        // asked for the PK tab, the page opens on the anchor link tab
        assertEquals(1, page.viewPager.getCurrentItem());

        // The first child of the tab layout holds one view per tab; child 0 is the PK tab.
        ViewGroup tabs = (ViewGroup) page.tabLayout.getChildAt(0);
        // Only an ACTION_UP is sent, at the origin; the toast check shows the tab reacts to it.
        tabs.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No PK while more than two anchors are linked", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the pager on the anchor link tab.
        assertEquals(1, page.viewPager.getCurrentItem());

        // The settings button sits in the page's container view, not in the pager's pages.
        page.getContainer().findViewById(R.id.title_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AnchorLinkSettingDialog);
    }
}
