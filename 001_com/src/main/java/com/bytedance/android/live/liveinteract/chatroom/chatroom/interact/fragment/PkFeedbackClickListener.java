/*
 * Click handler for the PK feedback icon of InteractPKUserListFragment. It logs a click event,
 * opens a PkFeedbackDialog for the current room with the fragment's dataContext, and then
 * dismisses the fragment's dialog. All three steps run only when neither this class nor the
 * fragment has an active Robust patch for the click. It reads fragment.dataContext and
 * fragment.dialog at click time, so both must already be set when a click arrives.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog.PkFeedbackDialog;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkFeedbackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKUserListFragment fragment;

    PkFeedbackClickListener(InteractPKUserListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11777).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKUserListFragment.patchRedirect, false, 11807).isSupported) {
            // The event is logged with Room.class as the filter and a fresh, empty ReportBuilder.
            EventTracker.getInstance()
                    .logEventWithFilter("livesdk_pk_start_feedback_icon_click", Room.class, new ReportBuilder());
            // The dialog is shown through the support fragment manager of the FragmentActivity
            // that ActivityUtils resolves from the fragment's context, so that lookup must
            // succeed.
            PkFeedbackDialog.newInstance(false,
                    ServiceManager.getService(RoomService2.class).getCurrentRoom(), "pk",
                    fragment.dataContext)
                    .show(ActivityUtils.getFragmentActivity(fragment.getContext()).getSupportFragmentManager(),
                    PkFeedbackDialog.TAG);
            // The host dialog is dismissed only after show has been called on the feedback dialog.
            fragment.dialog.dismiss();
        }
    }
}
