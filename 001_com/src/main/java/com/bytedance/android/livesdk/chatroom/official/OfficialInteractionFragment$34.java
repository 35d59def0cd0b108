/*
 * Click listener for a RandomImageDialog option. It posts a StringParams toast event, opens the
 * live drawer with pull_type toast, and dismisses the dialog. It then logs
 * livesdk_exit_room_pop_click with the room and anchor ids.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.os.Bundle;
import android.view.View;

import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.ui.RandomImageDialog;
import com.bytedance.android.livesdk.drawer.LiveDrawerHelper;
import com.bytedance.android.livesdkapi.request.StringParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class OfficialInteractionFragment$34 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RandomImageDialog val$dialog;
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$34(OfficialInteractionFragment officialInteractionFragment, RandomImageDialog randomImageDialog) {
        this.this$0 = officialInteractionFragment;
        this.val$dialog = randomImageDialog;
    }

    @Override
    public final void onClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19909);
        if (!proxyResult.isSupported) {
            EventBus.getInstance().post(new StringParams("toast"));
            Bundle bundle = new Bundle();
            bundle.putString("pull_type", "toast");
            // The activity is resolved from the fragment's context. The flag, the bundle and the
            // fragment's data center go to LiveDrawerHelper unchanged.
            LiveDrawerHelper.show(ActivityUtils.getActivity(this.this$0.getContext()), Boolean.valueOf(true), bundle, this.this$0.dataCenter);
            this.val$dialog.dismiss();
            // The log is skipped when the room or its author is null, yet the drawer still opens
            // and the dialog still closes. Ids are sent as strings, so room id 123 is logged as
            // "123".
            if (this.this$0.room != null && this.this$0.room.author() != null) {
                Map hashMap = new HashMap();
                hashMap.put("room_id", String.valueOf(this.this$0.room.getId()));
                hashMap.put("anchor_id", String.valueOf(this.this$0.room.author().getId()));
                EventTracker.getInstance().sendLog("livesdk_exit_room_pop_click", hashMap, new Object[0]);
            }
        }
    }
}
