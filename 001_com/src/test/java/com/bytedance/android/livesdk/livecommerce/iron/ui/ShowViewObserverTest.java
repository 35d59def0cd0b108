/*
 * Checks that docxToSimpleHtmlUtils.bind shows a view only while the current user reports being
 * signed in, and checks again on each update the user emits. The current user is a proxy:
 * observeUpdate returns a PublishSubject the test pushes to, and every other method returns the
 * signedIn flag.
 */
package com.bytedance.android.livesdk.livecommerce.iron.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class ShowViewObserverTest {
    /**
     * The boxed value every proxied method other than observeUpdate returns; it is flipped before
     * each emission.
     */
    private boolean signedIn;
    private final PublishSubject<com.bytedance.android.live.base.model.user.CurrentUser> changes = PublishSubject.create();

    @After
    public void noUserService() {
        // Clears the user service so the proxy user doesn't leak into other tests.
        ServiceManager.registerService(IUserService.class, null);
    }

    @Test
    public void theViewShowsOnlyWhileSomeoneIsSignedInAndFollowsEachChangeOfUser() {
        CurrentUser user = (CurrentUser) java.lang.reflect.Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) ->
                        method.getName().equals("observeUpdate") ? changes : (Object) signedIn);
        // The lambda stands in for IUserService, whose only method answers the proxy user.
        ServiceManager.registerService(IUserService.class, (IUserService) () -> user);
        View view = new View(RuntimeEnvironment.getApplication());

        new docxToSimpleHtmlUtils().bind(view);
        // signedIn starts false, so binding alone leaves the view GONE.
        assertEquals(View.GONE, view.getVisibility());

        signedIn = true;
        changes.onNext(new com.bytedance.android.live.base.model.user.CurrentUser());
        assertEquals(View.VISIBLE, view.getVisibility());

        signedIn = false;
        changes.onNext(new com.bytedance.android.live.base.model.user.CurrentUser());
        assertEquals(View.GONE, view.getVisibility());
    }
}
