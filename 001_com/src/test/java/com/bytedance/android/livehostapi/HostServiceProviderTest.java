package com.bytedance.android.livehostapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class HostServiceProviderTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IHostService.class, null);
    }

    /** A host service whose one named method answers value; its default methods run as written. */
    @SuppressWarnings("unchecked")
    private static <T> T hostPart(Class<T> type, String method, Object value) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, m, args);
            }
            return m.getName().equals(method) ? value : null;
        });
    }

    @Test
    public void theSdkContextAnswersTheServicesTheHostHandedIn() {
        assertNull(HostServiceProvider.getContext());
        assertNull(TTLiveSDKContext.getHostService().user());

        Context app = RuntimeEnvironment.getApplication();
        ServiceManager.registerService(IHostContext.class, hostPart(IHostContext.class, "context", app));
        ServiceManager.registerService(CurrentUser.class, hostPart(CurrentUser.class, "getUserId", 42L));

        assertSame(app, HostServiceProvider.getContext());
        assertSame(app, TTLiveSDKContext.getHostService().appContext().context());
        // every name that callers give the user module reaches the host's user
        IHostService host = HostServiceProvider.getInstance();
        assertEquals(42L, host.user().getCurrentUserId());
        assertEquals(42L, host.hostUser().getId());
        assertEquals(42L, host.getAccountService().getCurrentUserId());
        assertSame(host.user(), host.userCenter());
    }

    @Test
    public void aHostServiceTheHostRegisteredAnswersEveryName() {
        CurrentUser own = hostPart(CurrentUser.class, "getUserId", 7L);
        ServiceManager.registerService(CurrentUser.class, hostPart(CurrentUser.class, "getUserId", 1L));
        ServiceManager.registerService(IHostService.class, new IHostService() {
            @Override
            public CurrentUser user() {
                return own;
            }
        });

        assertSame(own, TTLiveSDKContext.getHostService().userDepend());
        assertSame(own, HostServiceProvider.hostService().getUserService());
        assertEquals(7L, HostServiceProvider.getHostService().hostUser().getCurrentUserId());
    }
}
