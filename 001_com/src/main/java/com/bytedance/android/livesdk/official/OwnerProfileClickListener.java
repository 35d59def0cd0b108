/*
 * Click handler that OfficialInfoWidget installs in portrait to open the room owner's profile page
 * through the host service. It keeps only a reference to the widget and reads the owner from the
 * widget's room field when the click happens, not when the listener is built. Two further
 * PatchProxy checks against the widget's patchRedirect can take over the click before any profile
 * work starts.
 */
package com.bytedance.android.livesdk.official;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class OwnerProfileClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialInfoWidget widget;

    OwnerProfileClickListener(OfficialInfoWidget officialInfoWidget) {
        this.widget = officialInfoWidget;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 35920)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 35920);
        } else {
            OfficialInfoWidget officialInfoWidget = this.widget;
            if (PatchProxy.isSupport(new Object[]{view}, officialInfoWidget, OfficialInfoWidget.patchRedirect, false, 35929)) {
                PatchProxy.accessDispatch(new Object[]{view}, officialInfoWidget, OfficialInfoWidget.patchRedirect, false, 35929);
                return;
            }
            // A null room gives a null owner here, and the check below then returns without doing
            // anything.
            User owner = officialInfoWidget.room != null ? officialInfoWidget.room.getOwner() : null;
            if (PatchProxy.isSupport(new Object[]{owner}, officialInfoWidget, OfficialInfoWidget.patchRedirect, false, 35924)) {
                PatchProxy.accessDispatch(new Object[]{owner}, officialInfoWidget, OfficialInfoWidget.patchRedirect, false, 35924);
                return;
            }
            if (officialInfoWidget.room == null || owner == null) {
                return;
            }
            // Open the owner's profile unless the owner is the logged-in user
            if (TTLiveSDKContext.getHostService() != null && (TTLiveSDKContext.getHostService().user() == null
                    || TTLiveSDKContext.getHostService().user().getCurrentUserId() != owner.getId())) {
                // Up to two entries go in: the entry source, only when the widget has a
                // dataCenter, and the owner's sec uid.
                Map map = new HashMap(1);
                if (officialInfoWidget.dataCenter != null) {
                    map.put("log_enter_live_source", officialInfoWidget.dataCenter.get("log_enter_live_source"));
                }
                map.put("sec_user_id", owner.getSecUid());
                // A missing current user counts as not being the owner, so
                // execution reaches this call.
                TTLiveSDKContext.getHostService().action().openUserProfilePage(owner.getId(), map);
            }
        }
    }
}
