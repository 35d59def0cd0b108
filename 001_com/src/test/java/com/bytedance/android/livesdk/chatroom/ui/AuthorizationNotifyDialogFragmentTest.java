/*
 * Shows the authorization notice through a real FragmentActivity's fragment manager, with a host
 * context registered in the SDK's service registry first. Every callback call goes into one
 * ordered list. The first test taps allow on one notice and refuse on a second notice that shares
 * the same callback, and expects exactly "result true" then "refused". The second test recreates
 * the activity while a notice is showing and expects no notice afterwards, since the recreated
 * fragment has no callback. Each test registers the host context itself, and the teardown clears
 * it.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The authorization notice: its text, and what each button tells its caller. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationNotifyDialogFragmentTest {

    @After
    public void noHost() {
        // Unregisters the host context after every test, even a failing one, so a context tied to
        // this test's application is not seen by later tests.
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
    }

    @Test
    public void allowAndRefuseAreToldToTheCaller() {
        // setup() takes the activity through create, start and resume, so a dialog fragment can be
        // shown on it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the host hands the SDK its context
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class,
                com.bytedance.android.live.service.ServiceManagerTest.hostContext(activity.getApplication()));
        // Both notices write to this list, and the final assertion compares the whole list, so a
        // missing, extra or reordered call fails the test.
        List<String> heard = new ArrayList<>();
        AuthorizationNotifyDialogFragment.AuthorizationCallback callback = new AuthorizationNotifyDialogFragment.AuthorizationCallback() {
            @Override
            public void onDismiss() {
                // Refusing is expected to arrive here, not as a false result.
                heard.add("refused");
            }

            @Override
            public void onResult(boolean result) {
                heard.add("result " + result);
            }
        };
        AuthorizationNotifyDialogFragment notice = AuthorizationNotifyDialogFragment.Companion.newInstance(callback, "Let the room use your location?");
        notice.show(activity.getSupportFragmentManager(), "notice");
        // show() commits the fragment asynchronously; idling the main looper runs that commit, so
        // getView() is non-null below.
        ShadowLooper.idleMainLooper();
        assertEquals("Let the room use your location?",
                ((TextView) notice.getView().findViewById(R.id.tv_message_content)).getText().toString());
        // The message button acts as allow: it should report onResult(true) and dismiss the
        // notice.
        notice.getView().findViewById(R.id.tv_message_button).performClick();
        ShadowLooper.idleMainLooper();
        // Dismissal removes the fragment, so nothing is left under its tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("notice"));

        // The same callback is handed to a second notice, so its call joins the allow result in
        // the same list.
        AuthorizationNotifyDialogFragment again = AuthorizationNotifyDialogFragment.Companion.newInstance(callback, "Again?");
        again.show(activity.getSupportFragmentManager(), "notice");
        ShadowLooper.idleMainLooper();
        again.getView().findViewById(R.id.tv_message_refuse).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly two entries in this order: a refuse that also reported a false result would
        // leave a third entry and fail.
        assertEquals(List.of("result true", "refused"), heard);
    }

    @Test
    public void aNoticeTheSystemRecreatesWithoutItsCallerGoesAway() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class,
                com.bytedance.android.live.service.ServiceManagerTest.hostContext(screen.get().getApplication()));
        // A callback that does nothing, since only whether the notice survives recreation is
        // checked.
        AuthorizationNotifyDialogFragment.AuthorizationCallback callback = new AuthorizationNotifyDialogFragment.AuthorizationCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onResult(boolean result) {
            }
        };
        AuthorizationNotifyDialogFragment.Companion.newInstance(callback, "Let the room use your location?")
                .show(screen.get().getSupportFragmentManager(), "notice");
        ShadowLooper.idleMainLooper();

        // the device turns: the activity and its fragments are made anew from the saved state
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // No fragment is found under the tag after recreation: the notice made anew from saved
        // state, with no caller to report to, has removed itself.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("notice"));
    }
}
