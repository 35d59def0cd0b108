/*
 * Drives the authorize guide through UserHostServiceImpl on a bare FragmentActivity. The guide is
 * requested for a source, resumed once the activity asks for portrait, and found as a dialog
 * fragment tagged with its class name. The first test walks one missing grant through a proxy
 * IHostBusiness whose grant page grants at once, and reads the host's answer from a TestObserver.
 * The second test shows the guide also appears when no orientation was ever requested.
 * AuthorizeGuideService.INSTANCE keeps state between tests, so tearDown resets it along with the
 * services.
 */
package com.bytedance.android.livesdk.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.live.user.AuthorizeResult;
import com.bytedance.android.live.user.AuthorizeSource;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.schema.LocalLiveServer;

import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The host asks for the authorize guide once the screen is portrait: it lists the authorizations the
 * source needs, refuses to go on while one is missing, asks the host's grant for it, and answers the
 * host once all are given.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeGuideServiceTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    @After
    public void tearDown() {
        AuthorizeGuideService.INSTANCE.reset();
        ServiceManager.registerService(IHostBusiness.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theGuideAsksForTheMissingGrantAndAnswersTheHostOnceItIsGiven() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        List<String> asked = new ArrayList<>();
        // the host's grant page: the user grants what it asks
        ServiceManager.registerService(IHostBusiness.class, (IHostBusiness) Proxy.newProxyInstance(IHostBusiness.class.getClassLoader(),
                new Class<?>[]{IHostBusiness.class}, (proxy, method, args) -> {
                    // For showVcdContentGrant, args[2] is logged as text and the GrantListener in
                    // args[3] is granted synchronously. Other methods return false for boolean and
                    // null otherwise.
                    if ("showVcdContentGrant".equals(method.getName())) {
                        asked.add(String.valueOf(args[2]));
                        ((IHostBusiness.GrantListener) args[3]).onGranted();
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // add the guide.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserHostService users = ServiceManager.getService(UserHostService.class);
        // not yet portrait: the guide waits
        assertTrue(users.showAuthorizeGuideDialogAfterSwitchToPortrait(activity, AuthorizeSource.LOTTERY_PARTICIPATE));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // test() subscribes at once. No value may arrive until the apply button succeeds.
        TestObserver<AuthorizeResult> result = users.resumeShowAuthorizeGuideDialogAfterSwitchedToPortrait(activity).test();
        ShadowLooper.idleMainLooper();

        View guide = ((AuthorizeGuideService.AuthorizeGuideDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(AuthorizeGuideService.AuthorizeGuideDialog.class.getName())).requireView();
        assertEquals("Authorizations needed", ((TextView) guide.findViewById(R.id.authorize_title)).getText().toString());
        LinearLayout items = guide.findViewById(R.id.item_container);
        assertEquals(View.VISIBLE, items.getVisibility());
        // a participant needs the content authorization only
        assertEquals(1, items.getChildCount());
        assertEquals("Content", ((TextView) items.getChildAt(0).findViewById(R.id.authorize_item_title)).getText().toString());
        TextView apply = guide.findViewById(R.id.apply_button);
        // The apply button stays not activated while the listed item lacks its grant.
        assertFalse(apply.isActivated());
        apply.performClick();
        // A click on the not-ready button only shows a toast, and the observer gets nothing yet.
        assertEquals("Please give the authorizations above first", ShadowToast.getTextOfLatestToast());
        result.assertNoValues();

        // The item's own apply opens an AlertDialog, and its positive button calls the host grant
        // page set up above.
        items.getChildAt(0).findViewById(R.id.authorize_item_apply).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The source's text form reaches the grant page as args[2], and it was asked just once.
        assertEquals("[lottery_participate]", asked.toString());
        assertEquals(View.VISIBLE, items.getChildAt(0).findViewById(R.id.authorize_item_done).getVisibility());
        assertTrue(apply.isActivated());
        apply.performClick();
        ShadowLooper.idleMainLooper();

        // The result pairs the source with true; assertValue compares it by equals.
        result.assertValue(new AuthorizeResult(AuthorizeSource.LOTTERY_PARTICIPATE, true));
        assertEquals("Authorized", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AuthorizeGuideService.AuthorizeGuideDialog.class.getName()));
    }

    @Test
    public void aPortraitScreenThatAskedNoOrientationGetsTheGuideToo() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserHostService users = ServiceManager.getService(UserHostService.class);
        // Its return value is not checked here, and the activity keeps the orientation it started
        // with, none requested.
        users.showAuthorizeGuideDialogAfterSwitchToPortrait(activity, AuthorizeSource.LOTTERY_PARTICIPATE);

        // The resume must not error without a requested orientation, and the guide fragment must
        // still be added.
        users.resumeShowAuthorizeGuideDialogAfterSwitchedToPortrait(activity).test().assertNoErrors();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(AuthorizeGuideService.AuthorizeGuideDialog.class.getName()));
    }
}
