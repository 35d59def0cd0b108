/*
 * Runs CreateRoomInterceptor as the first link of a two-link chain and checks that it requests a
 * content grant from the host business service before handing off to the next link. The host
 * business is a dynamic proxy that records each grant request and grants it at once, so the
 * outcome depends only on the interceptor passing the right arguments and then proceeding. The
 * chain may finish off the main thread, so the test polls while idling the main looper before
 * asserting.
 */
package com.bytedance.android.live.broadcast.preview.interceptor;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.preview.chain.ChainLink;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.android.livesdkapi.Interceptor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Before a room is created, the anchor is asked for the content grant that the server's guide names; granted, the start goes on. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomInterceptorTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    /**
     * ServiceManager is a static registry, so the fakes this test registers are cleared here to
     * keep them out of later tests in the same run.
     */
    @After
    public void noServices() {
        ServiceManager.registerService(IHostBusiness.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theContentGrantTheGuideAsksForLetsTheStartGoOn() throws Exception {
        // The host context wraps the Robolectric application and is registered before the
        // interceptor runs.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        List<String> asked = new ArrayList<>();
        ServiceManager.registerService(IHostBusiness.class, (IHostBusiness) Proxy.newProxyInstance(IHostBusiness.class.getClassLoader(),
                new Class<?>[]{IHostBusiness.class}, (proxy, method, args) -> {
                    // Only the grant call is acted on: args[1] and args[2] are recorded as "X for
                    // Y", so "content authorization" and "room_create" give the string asserted
                    // below, and the listener in args[3] is granted synchronously.
                    if ("showVcdContentGrant".equals(method.getName())) {
                        asked.add(args[1] + " for " + args[2]);
                        ((IHostBusiness.GrantListener) args[3]).onGranted();
                    }
                    // Every other call answers false when it returns boolean and null otherwise.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> steps = new ArrayList<>();
        // Stands in for room creation: it records that the chain reached it and does not proceed
        // further.
        Interceptor next = new Interceptor() {
            @Override
            public void intercept(Chain chain) {
                steps.add("create room");
            }
        };

        new ChainLink(0, new ArrayList<>(Arrays.asList(new CreateRoomInterceptor(), next)), new Interceptor.Callback(activity)).proceed();
        // Up to 100 passes of 20 ms, about two seconds, stopping as soon as the next link has run;
        // if it never runs, the assertions below fail.
        for (int i = 0; i < 100 && steps.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("[content authorization for room_create]", asked.toString());
        assertEquals("[create room]", steps.toString());
    }
}
