/*
 * Checks HostDelegateImpl built from a HostCallback. Its constructor registers the host's action
 * with ServiceManager, getUserModule returns a single UserCenterImpl that reads the host user, and
 * getHostApp forwards calls to the host's app. Each host interface comes from host(), a dynamic
 * proxy that answers by method name and returns null for anything else. tearDown unregisters
 * IHostAction so the proxy does not outlive the test.
 */
package com.bytedance.android.livesdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.HostCallback;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.IHostUser;
import com.bytedance.android.livesdk.service.LiveInternalService;
import com.bytedance.android.livesdk.user.UserCenterImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's view of its host built from the host's callback: its action registered, its user center and its app. */
@RunWith(RobolectricTestRunner.class)
public class HostDelegateImplTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostAction.class, null);
    }

    /**
     * Builds a proxy that implements only the given interface. Any call goes to the lambda with
     * the method and its arguments, and the lambda's result is returned as the call's result.
     */
    @SuppressWarnings("unchecked")
    private static <T> T host(Class<T> type, java.lang.reflect.InvocationHandler answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, answers);
    }

    @Test
    public void theHostsCallbackGivesTheActionTheUserCenterAndTheApp() {
        LiveInternalService.inst().init();
        CurrentUser signedIn = new CurrentUser();
        signedIn.setId(9);
        // getCurUserId answers a boxed 0L because a proxy whose handler returns null for a
        // primitive return type throws NullPointerException. The later check that the user id is 9
        // therefore shows the user center takes its id from the user object getCurUser returns,
        // not from getCurUserId.
        IHostUser hostUser = host(IHostUser.class, (p, m, a) -> "getCurUser".equals(m.getName()) ? signedIn
                : "getCurUserId".equals(m.getName()) ? (Object) 0L : null);
        IHostAction action = host(IHostAction.class, (p, m, a) -> null);
        List<String> toasts = new ArrayList<>();
        // centerToast's second argument is the message; it is recorded so the forwarding can be
        // checked.
        IHostApp app = host(IHostApp.class, (p, m, a) -> {
            if ("centerToast".equals(m.getName())) {
                toasts.add((String) a[1]);
            }
            return null;
        });
        // The callback hands out the three proxies by getter name; any other getter yields null.
        HostCallback callback = host(HostCallback.class, (p, m, a) -> "getHostUser".equals(m.getName()) ? hostUser
                : "getHostAction".equals(m.getName()) ? action : "getHostApp".equals(m.getName()) ? app : null);

        HostDelegateImpl delegate = new HostDelegateImpl(callback);
        // Building the delegate is enough to register the action, with no further call.
        assertSame(action, ServiceManager.getService(IHostAction.class));
        assertTrue(delegate.getUserModule() instanceof UserCenterImpl);
        // Repeated calls return the same instance, so the user module is built once and kept.
        assertSame(delegate.getUserModule(), delegate.getUserModule());
        assertEquals(9, ((UserCenterImpl) delegate.getUserModule()).getUserId());
        // The call passes through getHostApp to the app proxy, which records "followed".
        delegate.getHostApp().centerToast(RuntimeEnvironment.getApplication(), "followed", 0);
        assertEquals("followed", toasts.get(0));
    }
}
