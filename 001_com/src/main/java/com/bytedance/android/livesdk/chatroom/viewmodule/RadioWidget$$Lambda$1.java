/*
 * Observer that switches the radio widget between its linking and normal layouts, based on the
 * FlagHolder flag carried in KVData. When enabled, it marks the widget as linking, shows the
 * owner's nickname, and gives the avatar and cover views new constraint params before calling
 * onLinkStart. When disabled, it puts back the params saved on the first call, calls onLinkEnd and
 * refreshLayout, and hides the popup and seat views. Because the saved params are captured before
 * the branch, a disabled flag arriving first simply reapplies the current params.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.api.model.holder.FlagHolder;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RadioWidget$$Lambda$1 implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    private final RadioWidget widget;

    RadioWidget$$Lambda$1(RadioWidget radioWidget) {
        this.widget = radioWidget;
    }

    @Override
    public final void onChanged(Object obj) {
        // When PatchProxy reports the call as supported, the body is skipped.
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24297).isSupported) {
            RadioWidget radioWidget = this.widget;
            KVData data = (KVData) obj;
            // The widget-level proxy check, an invalid view or null data all end the call before
            // any layout work.
            if (PatchProxy.proxy(new Object[]{data}, radioWidget, RadioWidget.patchRedirect, false, 24346).isSupported || !radioWidget.isViewValid() || data == null) {
                return;
            }
            // The holder is read without a null check and dereferenced below.
            FlagHolder holder = (FlagHolder) data.getData();
            // Remember the original layout params once so they can be restored later
            if (radioWidget.avatarParams == null) {
                radioWidget.avatarParams = (ConstraintLayout.LayoutParams) radioWidget.avatarView.getLayoutParams();
                radioWidget.coverParams = (ConstraintLayout.LayoutParams) radioWidget.coverView.getLayoutParams();
            }
            if (holder.enabled) {
                radioWidget.isLinking = true;
                radioWidget.ownerNameText.setVisibility(View.VISIBLE);
                radioWidget.ownerNameText.setText(radioWidget.room.getOwner().getNickName());
                // Width and height are first copied from the saved params, then both are
                // overwritten by dimension resources, so only the new values take effect.
                ConstraintLayout.LayoutParams avatarLayout = new ConstraintLayout.LayoutParams(radioWidget.avatarParams.width, radioWidget.avatarParams.height);
                avatarLayout.topMargin = ResourceUtils.getDimensionPixelSize(2131428591);
                avatarLayout.height = (int) radioWidget.context.getResources().getDimension(2131428592);
                avatarLayout.width = (int) radioWidget.context.getResources().getDimension(2131428592);
                // In ConstraintLayout the value 0 is the parent id, so these three constraints pin
                // the avatar to the parent's top and centre it horizontally, offset by the top
                // margin.
                avatarLayout.topToTop = 0;
                avatarLayout.startToStart = 0;
                avatarLayout.endToEnd = 0;
                radioWidget.avatarView.setLayoutParams(avatarLayout);
                // The cover follows the same scheme as the avatar, except that its height and
                // width come from two different dimension resources.
                ConstraintLayout.LayoutParams coverLayout = new ConstraintLayout.LayoutParams(radioWidget.coverParams.width, radioWidget.coverParams.height);
                coverLayout.topMargin = ResourceUtils.getDimensionPixelSize(2131428589);
                coverLayout.height = (int) radioWidget.context.getResources().getDimension(2131428588);
                coverLayout.width = (int) radioWidget.context.getResources().getDimension(2131428590);
                coverLayout.topToTop = 0;
                coverLayout.startToStart = 0;
                coverLayout.endToEnd = 0;
                radioWidget.coverView.setLayoutParams(coverLayout);
                // onLinkStart is called only after both views have their new params.
                radioWidget.onLinkStart();
                radioWidget.hintView.setVisibility(View.GONE);
                return;
            }
            // The normal-layout branch restores the exact params objects captured on the first
            // call.
            radioWidget.isLinking = false;
            radioWidget.ownerNameText.setVisibility(View.GONE);
            radioWidget.avatarView.setLayoutParams(radioWidget.avatarParams);
            radioWidget.coverView.setLayoutParams(radioWidget.coverParams);
            radioWidget.onLinkEnd();
            radioWidget.refreshLayout();
            // A visibility of 0 is View.VISIBLE; the popup and its background are hidden together
            // only when the popup is showing.
            if (radioWidget.popupView.getVisibility() == 0) {
                radioWidget.popupView.setVisibility(View.GONE);
                radioWidget.popupBackgroundView.setVisibility(View.GONE);
            }
            radioWidget.seatView.setVisibility(View.GONE);
        }
    }
}
