/*
 * Turns each user entry pair from a stream into an H5_loginStatus event for the banner widget's H5
 * bridge. The account state is reduced to a one-character string code and wrapped as
 * {"args":{"code":...}}. Nothing is sent for a null pair, when no bridge is attached, or when a
 * hook takes over.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.base.model.user.UserEntryPair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginStatusConsumer2 implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final BottomRightBannerWidget widget;

    LoginStatusConsumer2(BottomRightBannerWidget bottomRightBannerWidget) {
        this.widget = bottomRightBannerWidget;
    }

    @Override
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 23373);
        if (!proxy.isSupported) {
            BottomRightBannerWidget bottomRightBannerWidget = this.widget;
            UserEntryPair userEntryPair = (UserEntryPair) obj;
            // A null pair ends the call without building an event. The widget-level hook can also
            // replace the whole event.
            if (!PatchProxy.proxy(new Object[]{userEntryPair}, bottomRightBannerWidget, BottomRightBannerWidget.patchRedirect, false, 23385).isSupported && userEntryPair != null) {
                JSONObject event = new JSONObject();
                JSONObject args = new JSONObject();
                String code;
                // login state code sent to the H5 page, "0" for any state not mapped
                switch (BottomRightBannerWidget$1.ACCOUNT_INFO_CODES[userEntryPair.entryInfo.ordinal()]) {
                    // The array turns the state's ordinal into a case index, and indices 1 to 3
                    // become the same digit. For example, index 2 gives code "2".
                    case 1:
                        code = "1";
                        break;
                    case 2:
                        code = "2";
                        break;
                    case 3:
                        code = "3";
                        break;
                    default:
                        code = "0";
                        break;
                }
                // A JSONException from put abandons the event without sending or logging anything.
                try {
                    args.put("code", code);
                    event.put("args", args);
                    // With no bridge the built event is discarded.
                    if (bottomRightBannerWidget.h5Bridge != null) {
                        bottomRightBannerWidget.h5Bridge.sendEvent("H5_loginStatus", event);
                    }
                } catch (JSONException unused) {
                }
            }
        }
    }
}
