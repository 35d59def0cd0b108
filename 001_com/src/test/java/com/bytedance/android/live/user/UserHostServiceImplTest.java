/*
 * Tests UserHostServiceImpl.ensureVcdAuthorized, blocking on its single result. host registers two
 * dynamic proxies in ServiceManager. The CurrentUser proxy returns a profile with the given
 * authorizationInfo. The IHostBusiness proxy records the source name passed to showVcdContentGrant
 * and answers through the named listener method. noHost clears both registrations after each test.
 */
package com.bytedance.android.live.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.user.CurrentUser;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The lottery and link-mic screens ask the user service whether the signed-in user granted VCD
 * content: a user who did is let through at once, any other one gets the host's grant dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHostServiceImplTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in each one and grows
     * across the calls within it.
     */
    private final List<String> grantsAsked = new ArrayList<>();

    @After
    public void noHost() {
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IHostBusiness.class, null);
    }

    // the host's signed-in user (with its content grant bit) and its grant dialog, which the user answers
    private void host(int authorizationInfo, String answer) {
        com.bytedance.android.live.base.model.user.CurrentUser profile = new com.bytedance.android.live.base.model.user.CurrentUser();
        profile.authorizationInfo = authorizationInfo;
        // Default interface methods run their own bodies through invokeDefault (Java 16 and
        // later). getCurUser returns the profile, and every other method returns null.
        ServiceManager.registerService(CurrentUser.class, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getName().equals("getCurUser") ? profile : null));
        ServiceManager.registerService(IHostBusiness.class, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IHostBusiness.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showVcdContentGrant")) {
                        // args[2] is the source name sent to the host and args[3] is the listener.
                        grantsAsked.add((String) args[2]);
                        IHostBusiness.GrantListener listener = (IHostBusiness.GrantListener) args[3];
                        // answer names a GrantListener method, such as "onGranted". It is looked
                        // up and called at once, on the calling thread, so the answer is given
                        // before showVcdContentGrant returns.
                        IHostBusiness.GrantListener.class.getMethod(answer).invoke(listener);
                    }
                    return null;
                }));
    }

    private boolean ensure(AuthorizeSource source) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each call builds a new activity and a new service; blockingGet waits for the single
        // boolean.
        return new UserHostServiceImpl().ensureVcdAuthorized(activity, source).blockingGet();
    }

    @Test
    public void aUserWhoGrantedContentIsLetThroughWithoutTheHostsDialog() {
        // The dialog would reject, so a true result together with an empty grantsAsked shows the
        // dialog was never shown.
        host(1, "onRejected");

        assertTrue(ensure(AuthorizeSource.LOTTERY_CREATE));
        assertEquals(0, grantsAsked.size());
    }

    @Test
    public void otherwiseTheHostsGrantDialogAnswersForTheSource() {
        // With 0 the host dialog is asked. LINK_IN_ROOM reaches it as "linkmic_audience".
        host(0, "onGranted");
        assertTrue(ensure(AuthorizeSource.LINK_IN_ROOM));
        assertEquals("linkmic_audience", grantsAsked.get(0));

        // Calling host again registers new proxies in place of the old ones. A cancelled dialog
        // gives false.
        host(0, "onCancelled");
        assertEquals(false, ensure(AuthorizeSource.LOTTERY_PARTICIPATE));
    }
}
