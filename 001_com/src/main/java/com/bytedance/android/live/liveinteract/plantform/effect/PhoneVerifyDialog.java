/*
 * Shows a non-cancelable phone verification prompt for guest connection and logs how it is used.
 * show logs the popup impression, builds an AlertDialog with a styled title and two buttons, then
 * colours the buttons once the dialog is showing. The negative button only dismisses. The positive
 * one dismisses, logs the click, opens the host's full-screen mobile binding page with the
 * caller's callback, and logs that the page was shown together with the given source.
 */
package com.bytedance.android.live.liveinteract.plantform.effect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.callback.BindMobileCallback;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class PhoneVerifyDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the custom title with 18sp text from a fixed string resource. Padding is 30dp left
     * and right, 20dp top and 10dp bottom, converted with dp2px so it scales with screen density.
     */
    private static TextView createTitleView(Context context, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, 2131570838}, null, changeQuickRedirect2, true, 13539);
        if (proxy.isSupported) {
            return (TextView) proxy.result;
        }
        TextView textView = new TextView(context);
        textView.setTextSize(18.0f);
        textView.setText(ResourceUtils.getAppString(2131570838));
        textView.setPadding(ResourceUtils.dp2px(30.0f), ResourceUtils.dp2px(20.0f), ResourceUtils.dp2px(30.0f), ResourceUtils.dp2px(10.0f));
        textView.setTextColor(-16777216);
        return textView;
    }

    /**
     * str is used only as the bind_page_source value in the bind-page log. callback is handed to
     * the host and is not called here.
     */
    public static void show(Activity activity, String str, BindMobileCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, callback}, null, changeQuickRedirect, true, 13540).isSupported) {
            return;
        }
        // The impression event is sent before the dialog is built, so it is logged even if
        // building or showing the dialog fails.
        HashMap hashMap = new HashMap();
        hashMap.put("verify_type", "phone");
        EventTracker.inst().sendLog("livesdk_guest_connection_verify_popup_show", hashMap, new Object[]{Room.class, ReportBuilder.class});
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(createTitleView(activity, 2131570838)).setNegativeButton(2131571073, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Only closes the dialog; nothing is logged and the callback is not used.
            public final void onClick(DialogInterface dialogInterface, int i) {
                if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 13537).isSupported) {
                    dialogInterface.dismiss();
                }
            }
        }).setPositiveButton(2131571074, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(DialogInterface dialogInterface, int i) {
                if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 13536).isSupported) {
                    return;
                }
                // Dismisses before logging and opening the bind page, so the prompt does not stay
                // beneath the host's page.
                dialogInterface.dismiss();
                HashMap clickParams = new HashMap();
                clickParams.put("verify_type", "phone");
                EventTracker.inst().sendLog("livesdk_guest_connection_verify_popup_click", clickParams, new Object[]{Room.class, new ReportBuilder()});
                // Opens the host's phone binding page and reports where it was opened from.
                if (!PatchProxy.proxy(new Object[]{activity, str, callback}, null, PhoneVerifyDialog.changeQuickRedirect, true, 13538).isSupported) {
                    // Both source arguments are the fixed "live_detail" value, unlike the log
                    // below, which reports str.
                    ServiceManager.getService(IHostApp.class).startBindMobileFullFragment(activity, "live_detail", "live_detail", callback);
                    HashMap bindParams = new HashMap();
                    bindParams.put("bind_page_source", str);
                    EventTracker.inst().sendLog("livesdk_phone_bind_page_show", bindParams, new Object[]{new ReportBuilder(), Room.class});
                }
            }
        }).setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. getButton returns
        // them only after show(), so this colouring must stay after that call.
        dialog.getButton(-1).setTextColor(activity.getResources().getColor(2131626869));
        dialog.getButton(-2).setTextColor(activity.getResources().getColor(2131626798));
    }
}
