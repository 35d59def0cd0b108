package com.bytedance.android.livesdk.module;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class UserServiceTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IUserService.class, null);
    }

    @Test
    public void giftAndRankCodeGetTheUserThatTheHostSignedIn() {
        // the host's signed-in user, id 7 (its other questions answer nothing)
        CurrentUser hostUser = (CurrentUser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getName().equals("getUserId") ? (Object) 7L : null);
        ServiceManager.registerService(CurrentUser.class, hostUser);
        ServiceManager.registerService(IUserService.class, new UserService());

        assertEquals(7L, ServiceManager.getService(IUserService.class).user().getCurrentUserId());
    }
}
