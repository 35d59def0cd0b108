/*
 * Opens the debug dialog in a Robolectric activity while the registered host reports the build
 * channel "Local_Test". It checks that the dialog's list holds ten rows and that its close button
 * dismisses it. The host is a dynamic proxy over the test host context, and the @After hook drops
 * it after each test.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugDialogTest {

    @After
    public void reset() {
        // Overwrites the host registration with null after each test, so the channel proxy from
        // host() does not stay registered for the next test.
        ServiceManager.registerService(IHostContext.class, null);
    }

    /** The host app of the given build channel. */
    private static void host(Activity activity, String channel) {
        IHostContext app = ServiceManagerTest.hostContext(activity.getApplication());
        // The proxy answers getChannel with the given channel and passes every other call, with
        // its arguments, to the real test host context.
        ServiceManager.registerService(IHostContext.class, (IHostContext) java.lang.reflect.Proxy.newProxyInstance(
                IHostContext.class.getClassLoader(), new Class<?>[]{IHostContext.class},
                (proxy, method, args) -> "getChannel".equals(method.getName()) ? channel : method.invoke(app, args)));
    }

    @Test
    public void aLocalTestBuildListsTheDebugSettingsUntilItsClose() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Registered before the dialog is built and shown, so anything the dialog reads from the
        // host already sees this channel.
        host(activity, "Local_Test");
        DebugDialog dialog = new DebugDialog(activity);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.debug_list);
        // its ten rows: the switches, the JS bridge page, the url and scheme fields (the rows' SwitchCompat
        // does not inflate in this build: appcompat's android:lStar is dropped for aapt)
        assertEquals(10, list.getAdapter().getItemCount());

        // Clicks the dialog's own close view rather than calling dismiss, so the test covers the
        // button's listener.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }
}
