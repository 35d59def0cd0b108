/*
 * Opens a portrait room through the room fragment helpers, with the helper's server holding one
 * bottom-right banner for that room. The test checks that the banner row fills with one visible
 * view and that a click passes its link to the schema service. That service is a dynamic proxy
 * that records each Uri given as the second argument of a handle call. The after method clears the
 * helper's services and the toolbar listener, then registers a schema provider that returns its
 * config as is, so later tests do not reach this proxy or its list.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.DefaultHostImageLoader;
import com.bytedance.android.livehostapi.foundation.ToolbarEventListener;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.schema.interfaces.SchemaService;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdk.services.ServiceRegistry;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The portrait room's bottom-right activity banner: the server's banner shows, and a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class BottomRightBannerWidgetTest {

    @After
    public void noServices() {
        // Delegates to the room fragment test's own cleanup before this class clears its extra
        // registrations.
        new LiveRoomFragmentTest().noServices();
        ServiceManager.registerService(ToolbarEventListener.class, null);
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(SchemaService.class,
                new ServiceRegistry.ServiceProvider<SchemaService>() {
                    @Override
                    public ServiceProviderConfig<SchemaService> provide(ServiceProviderConfig<SchemaService> config) {
                        return config;
                    }
                });
    }

    @Test
    public void theServersBottomRightBannerShowsAndItsTapOpensItsPage() throws Exception {
        // Registered for the room to find under the toolbar listener type; noServices sets it back
        // to null.
        ServiceManager.registerService(ToolbarEventListener.class, DefaultHostImageLoader.getInstance());
        List<Uri> opened = new ArrayList<>();
        // the host's schema handling: the opened links are kept
        SchemaService schemas = (SchemaService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SchemaService.class}, (proxy, method, args) -> {
                    // Only handle calls with a Uri second argument are recorded and answered true;
                    // any other call gets false where a boolean is returned and null otherwise.
                    if (method.getName().equals("handle") && args[1] instanceof Uri) {
                        opened.add((Uri) args[1]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(SchemaService.class,
                new ServiceRegistry.ServiceProvider<SchemaService>() {
                    @Override
                    public ServiceProviderConfig<SchemaService> provide(ServiceProviderConfig<SchemaService> config) {
                        return config.provideWith(schemas);
                    }
                });
        // The banner's room id matches the room opened below; its title is what the clicked link
        // is later expected to carry.
        LiveRoomFragmentTest.server().roomBanners.setBanner(7033, "bottom_right", 14, "Weekly task",
                "https://static.example/task.png", "sslocal://webcast_webview?url=task");
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7033, "Banner", "banner", 10));

        ViewGroup row = fragment.getView().findViewById(R.id.bottom_right_banner_container);
        // Banner data arrives asynchronously, so the loop polls up to 100 rounds of a 50 ms sleep
        // and a looper drain, about five seconds, and stops once a child appears.
        for (int i = 0; i < 100 && row.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, row.getChildCount());
        assertEquals(View.VISIBLE, row.getVisibility());

        // The click goes to the child view the row added, not to the row itself.
        row.getChildAt(0).performClick();
        assertEquals(1, opened.size());
        assertTrue(opened.get(0).toString().startsWith("sslocal://webcast_webview"));
        // The banner's own link has no title parameter, so the opened link is expected to have one
        // added from the banner's title.
        assertEquals("Weekly task", opened.get(0).getQueryParameter("title"));
    }
}
