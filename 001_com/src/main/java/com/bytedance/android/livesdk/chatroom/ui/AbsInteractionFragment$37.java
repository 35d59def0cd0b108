/*
 * Click handler on a RandomImageDialog that posts StringParams("toast") on the EventBus. It then
 * opens the live drawer with pull_type toast and dismisses the dialog. Finally it tracks
 * livesdk_exit_room_pop_click with the room id and anchor id.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.os.Bundle;
import android.view.View;

import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.drawer.LiveDrawerHelper;
import com.bytedance.android.livesdkapi.request.StringParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class AbsInteractionFragment$37 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    final RandomImageDialog dialog;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$37(final AbsInteractionFragment fragment, final RandomImageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        if (!PatchProxy.proxy(new Object[] { view }, this, AbsInteractionFragment$37.quickRedirect, false, 21217).isSupported) {
            EventBus.get().post(new StringParams("toast"));
            final Bundle bundle = new Bundle();
            bundle.putString("pull_type", "toast");
            // The activity is resolved from the fragment's context. The bundle carries pull_type,
            // and the fragment's data center is handed to the drawer.
            LiveDrawerHelper.show(ActivityUtils.getActivity(this.fragment.getContext()), Boolean.TRUE, bundle, this.fragment.dataCenter);
            this.dialog.dismiss();
            // Tracking is skipped when there is no room or the room has no author, because both
            // ids are needed. The drawer has already been opened and the dialog dismissed by then.
            if (this.fragment.room != null && this.fragment.room.author() != null) {
                final Map<String, String> commonParam = new HashMap<String, String>();
                commonParam.put("room_id", String.valueOf(this.fragment.room.getId()));
                commonParam.put("anchor_id", String.valueOf(this.fragment.room.author().getId()));
                EventTracker.get().track("livesdk_exit_room_pop_click", commonParam, new Object[0]);
            }
        }
    }
}
