package com.bytedance.android.livesdk.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.livesdk.LiveSdkServices;
import com.ss.android.ugc.aweme.live.LiveHostDepend;
import com.ss.android.ugc.aweme.live.LiveHostService;
import com.ss.android.ugc.aweme.live.livehostimpl.LiveHostServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's links, handed to its handlers and, when none knows one, to the host that the start registered. */
@RunWith(RobolectricTestRunner.class)
public class LiveActionHandlerImplTest {
    /** The services registered before the test: the host's registers many, put back after. */
    private final java.util.Map<Class<?>, Object> services = com.bytedance.android.live.service.ServiceManagerTest.registered();

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostService.class, null);
        com.bytedance.android.live.service.ServiceManagerTest.restore(services);
    }

    @Test
    public void aLinkGoesToItsHandlerAndAnUnknownOneToTheHost() {
        LiveSdkServices.registerService(LiveHostService.class, new LiveHostDepend());
        ServiceManager.registerService(IHostService.class, new LiveHostServiceImpl(null));
        ILiveActionHandler actions = new LiveActionHandlerImpl();
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        assertTrue(actions.handle(activity, "sslocal://sign?url=https%3A%2F%2Fexample.org%2Fsign"));
        assertEquals("https://example.org/sign", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // no handler of the SDK knows it: the host opens it in its router page
        assertFalse(actions.handleWithoutHost(activity, "sslocal://host_page?id=3"));
        assertTrue(actions.handle(activity, "sslocal://host_page?id=3"));
        Intent hostPage = shadowOf(activity).getNextStartedActivity();
        assertEquals("sslocal://host_page?id=3", hostPage.getDataString());
        // nor does any page of the host know this one
        assertFalse(actions.handle(activity, "nosuchapp://page"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
