/*
 * Runs BroadcastSigningActivityProxy inside a plain FragmentActivity whose requests go to the
 * local server through LocalLiveServer. The test registers a browser service, a user host service
 * and a CurrentUser proxy, checks that the page fragment placed in R.id.c0 received the intent's
 * url, and then drives the activity through pause and resume before and after a certification.
 * Results are read from OpenVerifyResultEvent on the SDK event bus. tearDown sets all three
 * registrations back to null.
 */
package com.bytedance.android.livesdk.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.event.EmptyEvent;
import com.bytedance.android.live.browser.jsbridge.event.OpenVerifyResultEvent;
import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.android.livesdk.user.CurrentUser;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The signing page as a host's activity runs it: the page's URL in the SDK's browser; once the page has
 * started a certification (VerifyMethod's EmptyEvent), coming back to the page asks the live server for
 * the user's state and tells the page (OpenVerifyResultEvent, 1: verified).
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastSigningActivityProxyTest {
    /**
     * Sets up trampoline schedulers and a Retrofit aimed at the local server before the test.
     */
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    @After
    public void tearDown() {
        // Nulls every service the test registered so none reaches later tests.
        ServiceManager.registerService(BrowserService.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
    }

    @Test
    public void thePageIsToldTheCertificationStateWhenTheUserComesBack() {
        // The browser service builds the page fragment the proxy shows.
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        // the host's signed-in user, whom the page's browser follows
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // A CurrentUser built on the fly: default methods run their own bodies, every method
        // returning boolean answers true, methods returning Observable give one that never emits,
        // and the rest return null.
        ServiceManager.registerService(CurrentUser.class, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CurrentUser.class},
                (p, m, a) -> m.isDefault() ? InvocationHandler.invokeDefault(p, m, a) : m.getReturnType() == boolean.class ? true
                        : m.getReturnType() == Observable.class ? Observable.never() : null));
        // The "url" extra is the page the proxy loads; setup() brings the activity to resumed.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("url", "https://sign.example/contract")).setup();
        FragmentActivity activity = controller.get();
        // The observer is registered before the looper is idled, so the fragment commit and
        // lifecycle hooks it queues run in the next step.
        new BroadcastSigningActivityProxy(activity).registerObserver();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The browser fragment sits in the container R.id.c0 with the page url in its arguments.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.c0) != null);
        assertEquals("https://sign.example/contract",
                activity.getSupportFragmentManager().findFragmentById(R.id.c0).getArguments().getString("url"));

        List<Integer> codes = new ArrayList<>();
        // Collects every result code the proxy posts. It is disposed in finally so a failed
        // assertion does not leave the subscription alive.
        Disposable told = EventBus.getInstance().observe(OpenVerifyResultEvent.class).subscribe(e -> codes.add(e.getCode()));
        try {
            // No certification has started yet, so coming back to the page asks nothing and posts
            // nothing.
            controller.pause().resume();
            assertEquals(Collections.emptyList(), codes);

            // the page's certification: a submit, then its face check
            String order = ApiServiceProvider.getInstance().getService(ZhimaVerifyApi.class)
                    .getCertificationSubmit(Collections.singletonMap("name", "A")).blockingFirst().data.transactionId;
            // The submit and polling requests go to the local server as the page's own
            // certification would, so the server has seen them before the proxy asks for the
            // user's state.
            ApiServiceProvider.getInstance().getService(com.bytedance.android.live.core.verify.api.IOcrVerifyApi.class)
                    .queryPollingStatus("cert", order).blockingFirst();
            // EmptyEvent marks the certification as started; only after it does a resume trigger
            // the state query.
            EventBus.getInstance().post(new EmptyEvent());
            controller.pause().resume();
            // Idled so the result, delivered on the main thread, reaches the subscriber before the
            // check.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Exactly one result is posted, with code 1.
            assertEquals(Collections.singletonList(1), codes);
        } finally {
            told.dispose();
        }
    }
}
