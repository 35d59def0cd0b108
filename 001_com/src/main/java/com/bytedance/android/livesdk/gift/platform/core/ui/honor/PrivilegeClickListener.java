/*
 * Handles a click on the privilege entrance. With a room bound, it logs a privilege_click event
 * carrying the current user id, picks a target URL, adds room and user query parameters, logs a
 * second event and passes the finished URI to the schema service with the widget's context. The
 * URL comes from the fetched privilege info when that data is present and its url is non-empty,
 * marked privilege_from 2; otherwise it comes from the widget's entry, marked 1.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.schema.interfaces.SchemaService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class PrivilegeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;
    PrivilegeClickListener(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 31646).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = widget;
        // Nothing happens without a room, since the query parameters are built from it.
        if (!PatchProxy.proxy(new Object[]{view}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31655).isSupported && !PatchProxy.proxy(new Object[0], liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31663).isSupported && liveGiftHonorLevelWidget.room != null) {
            // With no signed-in user the id is an empty string, and that same value goes into both
            // the event and the URI.
            String valueOf = ServiceManager.getService(IUserService.class).user() != null ? String.valueOf(ServiceManager.getService(IUserService.class).user().getCurrentUserId()) : "";
            HashMap hashMap = new HashMap();
            hashMap.put("user_id", valueOf);
            EventTracker.getInstance().track("privilege_click", hashMap, new Object[]{new ReportBuilder(), Room.class});
            HashMap hashMap2 = new HashMap();
            String baseUrl = "";
            // The hasPrivilegeData flag alone is not enough: privilegeInfo and its url are checked
            // as well, so an empty url falls back to the entry.
            if (liveGiftHonorLevelWidget.hasPrivilegeData && liveGiftHonorLevelWidget.privilegeInfo != null && !TextUtils.isEmpty(liveGiftHonorLevelWidget.privilegeInfo.url)) {
                baseUrl = liveGiftHonorLevelWidget.privilegeInfo.url;
                hashMap2.put("privilege_from", "2");
            } else if (liveGiftHonorLevelWidget.entry != null) {
                baseUrl = liveGiftHonorLevelWidget.entry.url;
                hashMap2.put("privilege_from", "1");
            }
            StringBuilder sb = new StringBuilder();
            android.net.Uri.Builder buildUpon = Uri.parse(baseUrl).buildUpon();
            // The room id is turned into a string through the builder: room 42 gives a ROOM_ID
            // value of 42.
            sb.append(liveGiftHonorLevelWidget.room != null ? liveGiftHonorLevelWidget.room.getId() : 0);
            android.net.Uri.Builder appendQueryParameter = buildUpon.appendQueryParameter("com.ss.android.ugc.live.intent.extra.ROOM_ID", sb.toString());
            String requestIdKey = "com.ss.android.ugc.live.intent.extra.REQUEST_ID";
            String requestId = liveGiftHonorLevelWidget.room != null ? liveGiftHonorLevelWidget.room.getRequestId() : "";
            android.net.Uri.Builder appendQueryParameter2 = appendQueryParameter.appendQueryParameter(requestIdKey, requestId);
            String logPbKey = "com.ss.android.ugc.live.intent.extra.LOG_PB";
            String logPb = "";
            if (liveGiftHonorLevelWidget.room != null) {
                logPb = liveGiftHonorLevelWidget.room.getLog_pb();
            }
            String uri = appendQueryParameter2.appendQueryParameter(logPbKey, logPb).appendQueryParameter("user_id", valueOf).appendQueryParameter("request_page", "privilege_click").appendQueryParameter("privilege_from", (String) hashMap2.get("privilege_from")).build().toString();
            // The second event is sent with a map that holds at most the privilege_from value.
            EventTracker.getInstance().track("livesdk_limitedprivilege_entrance_click", hashMap2, new Object[0]);
            ServiceManager.getService(SchemaService.class).handle(liveGiftHonorLevelWidget.context, uri);
        }
    }
}
