/*
 * Checks how CommerceUtils.showAlertDialog picks its dialog by the host's app id. With the host
 * context from ServiceManagerTest (app 1128), it shows the SDK's own ECAlertDialog with the given
 * title, message and buttons. With a proxy context answering app id 32, it calls
 * IHostBusiness.showDialog instead and passes the caller's listeners through. Each test registers
 * its own host services, and tearDown clears them.
 */
package com.bytedance.android.livesdk.livecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.livecommerce.dialog.ECAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommerceAlertDialogTest {
    /**
     * ServiceManager registrations are static, so both services are cleared here to keep them out
     * of later tests.
     */
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(IHostBusiness.class, null);
    }

    @Test
    public void inTheHostApp1128TheAlertIsTheSdksOwnDialogWithItsTextsAndButtons() {
        // A real set-up activity gives the dialog a window to show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the host (app 1128) hands the SDK its context at start
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        List<Integer> taps = new ArrayList<>();

        // The activity is wrapped in an AppCompat light theme before the SDK dialog's views are
        // inflated from it.
        Dialog dialog = CommerceUtils.showAlertDialog(new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light),
                R.string.ttlive_verify_submit, R.string.ttlive_verify_name_empty, android.R.string.ok, (d, which) -> taps.add(which),
                android.R.string.cancel, (d, which) -> taps.add(which));

        assertTrue(dialog instanceof ECAlertDialog);
        assertTrue(dialog.isShowing());
        // The title text is found under the id lucky_box_send_name, as the dialog's layout names
        // it.
        assertEquals("Submit", ((TextView) dialog.findViewById(R.id.lucky_box_send_name)).getText().toString());
        assertEquals("Enter your real name", ((TextView) dialog.findViewById(R.id.ec_alert_message)).getText().toString());
        // Negative is clicked before positive, so the order of the recorded values shows which
        // button reports which value.
        dialog.findViewById(R.id.ec_alert_negative).performClick();
        dialog.findViewById(R.id.ec_alert_positive).performClick();
        // The SDK dialog reports 1 for the negative button and 0 for the positive one, not
        // DialogInterface's BUTTON_NEGATIVE (-2) and BUTTON_POSITIVE (-1).
        assertEquals(List.of(1, 0), taps);
    }

    @Test
    public void inAnyOtherHostAppTheHostsDialogTakesTheCallersButtonListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IHostContext app1128 = ServiceManagerTest.hostContext(activity.getApplication());
        // a host app other than 1128 and 1112
        ServiceManager.registerService(IHostContext.class, (IHostContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHostContext.class}, (proxy, method, args) -> method.getName().equals("appId") ? 32 : method.invoke(app1128, args)));
        List<Object> buttons = new ArrayList<>();
        // Arguments 4 and 6 of showDialog are the two listeners the dialog was given, kept in that
        // order; every call on the proxy returns null.
        ServiceManager.registerService(IHostBusiness.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHostBusiness.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showDialog")) {
                        buttons.add(args[4]);
                        buttons.add(args[6]);
                    }
                    return null;
                }));
        List<Integer> taps = new ArrayList<>();

        CommerceUtils.showAlertDialog(activity, R.string.ttlive_verify_submit, R.string.ttlive_verify_name_empty,
                android.R.string.ok, (d, which) -> taps.add(which), android.R.string.cancel, (d, which) -> taps.add(which));

        ((DialogInterface.OnClickListener) buttons.get(1)).onClick(null, DialogInterface.BUTTON_NEGATIVE);
        ((DialogInterface.OnClickListener) buttons.get(0)).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // The host's listeners pass the which value through unchanged: -2 for negative, then -1
        // for positive.
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE), taps);
    }
}
