/*
 * Click handler that opens the PK feedback dialog for the current room and closes the interact
 * dialog.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog.PkFeedbackDialog;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorInteractContainerFragment$6 implements OnClickListener {
    public static ChangeQuickRedirect redirector;
    final AnchorInteractContainerFragment fragment;

    AnchorInteractContainerFragment$6(AnchorInteractContainerFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, redirector, false, 13062).isSupported) {
            // The feedback dialog is given false, the current room, the string "pk" and the
            // fragment's dataCenter. It is shown on the hosting activity's support fragment
            // manager, not this fragment's, and only then is dialogView dismissed.
            PkFeedbackDialog.newInstance(false, ServiceManager.getService(RoomService2.class).getCurrentRoom(), "pk", this.fragment.dataCenter).show(ActivityUtils.getFragmentActivity(this.fragment.getContext()).getSupportFragmentManager(), PkFeedbackDialog.TAG);
            this.fragment.dialogView.dismiss();
        }
    }
}
