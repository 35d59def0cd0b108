/*
 * Test rule that registers three host services in ServiceManager before each test and clears them
 * afterwards. UserHostService gets a UserHostServiceImpl. CurrentUser and IHostContext get dynamic
 * proxies that answer every call from fixed rules, with no class implementing them. Tests that
 * open pages through BrowserServiceImpl use it as a JUnit @Rule.
 */
package com.bytedance.android.live.browser.jsbridge;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Test rule: what the live SDK's start and the host hand in before a page opens: the user service,
 * the host's user, here a viewer nobody signed in as (default answers), and the host's context.
 */
public final class HostViewers extends ExternalResource {
    @Override
    protected void before() {
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // For CurrentUser, default interface methods run their own bodies through invokeDefault.
        // Other methods return false for boolean, 0L for long and null otherwise.
        ServiceManager.registerService(CurrentUser.class, Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[] {CurrentUser.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getReturnType() == boolean.class ? (Object) false
                        : method.getReturnType() == long.class ? (Object) 0L : null));
        // For IHostContext, the method named "context" returns the Robolectric application. Other
        // methods return 0 for int, false for boolean and null otherwise. Default methods get no
        // special handling here.
        ServiceManager.registerService(IHostContext.class, Proxy.newProxyInstance(IHostContext.class.getClassLoader(),
                new Class<?>[] {IHostContext.class},
                (proxy, method, args) -> "context".equals(method.getName()) ? RuntimeEnvironment.getApplication()
                        : method.getReturnType() == int.class ? (Object) 0
                        : method.getReturnType() == boolean.class ? (Object) false : null));
    }

    @Override
    protected void after() {
        // Registering null removes each service, so none carries into the next test.
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }
}
