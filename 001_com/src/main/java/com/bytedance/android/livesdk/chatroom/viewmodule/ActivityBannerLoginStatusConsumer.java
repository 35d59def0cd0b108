/*
 * Turns each UserEntryPair emitted by an RxJava stream into an "H5_loginStatus" event for the
 * banner widget's web content. The entry's enum ordinal is looked up in ACCOUNT_INFO_CODES to get
 * a switch index. That index picks a string code, which is wrapped as {"args":{"code":...}} and
 * passed to the widget's sendJsEvent.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.base.model.user.UserEntryPair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityBannerLoginStatusConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final ActivityTopRightBannerWidget widget;

    ActivityBannerLoginStatusConsumer(ActivityTopRightBannerWidget activityTopRightBannerWidget) {
        this.widget = activityTopRightBannerWidget;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // When a patch handles this call, the method returns here and the widget-level hook below
        // is never checked.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23200).isSupported) {
            return;
        }
        ActivityTopRightBannerWidget widget = this.widget;
        UserEntryPair pair = (UserEntryPair) obj;
        // A null pair is ignored and no event is sent.
        if (!PatchProxy.proxy(new Object[]{pair}, widget, ActivityTopRightBannerWidget.changeQuickRedirect, false, 23215).isSupported && pair != null) {
            JSONObject event = new JSONObject();
            JSONObject args = new JSONObject();
            int index = ActivityTopRightBannerWidget$1.ACCOUNT_INFO_CODES[pair.entryInfo.ordinal()];
            String code;
            // Index 1, 2 and 3 give codes "1", "2" and "3", and any other index gives "0".
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        code = "0";
                    } else {
                        code = "3";
                    }
                } else {
                    code = "2";
                }
            } else {
                code = "1";
            }
            try {
                args.put("code", code);
                event.put("args", args);
                widget.sendJsEvent("H5_loginStatus", event);
            } catch (JSONException e) {
                // A JSON failure drops this event without sending anything.
                return;
            }
        }
    }
}
