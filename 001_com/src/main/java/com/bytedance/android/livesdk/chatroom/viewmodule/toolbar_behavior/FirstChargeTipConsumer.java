/*
 * This consumer shows a one-time tip popup next to the owning behavior's more-menu anchor view. It
 * first clears the stored show-tip flag and starts a 5-second main-thread timer whose tick goes to
 * ToolbarLongConsumer. Then it inflates the tip view, routes clicks on it to
 * ToolbarThirdClickListener, and stores the popup in behavior.tipPopup before showing it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class FirstChargeTipConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    FirstChargeTipConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25444).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        Long l = (Long) obj;
        if (!PatchProxy.proxy(new Object[]{l}, absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25490).isSupported) {
            // Nothing is shown when a patch claims the check or when the behavior's needShowTip is
            // false, so that field must already be set when the emission arrives.
            if (PatchProxy.proxy(new Object[0], absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25567).isSupported || !absToolbarMoreBehavior.needShowTip) {
                return;
            }
            // The flag is written before any view work, so it is already false even if inflating
            // or showing the popup fails afterwards.
            LivePluginProperties.SHOW_MORE_MENU_TIP.setValue(Boolean.FALSE);
            // AutoDispose binds the timer to the behavior's context cast to FragmentActivity, so
            // any other context type throws ClassCastException here. The subscription is also kept
            // in the behavior's disposables.
            absToolbarMoreBehavior.disposables.add(Single.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.bind((FragmentActivity) absToolbarMoreBehavior.context)).subscribe(new ToolbarLongConsumer(absToolbarMoreBehavior)));
            View inflate = LayoutInflater.from(absToolbarMoreBehavior.context).inflate(2131693757, null);
            inflate.setOnClickListener(new ToolbarThirdClickListener(absToolbarMoreBehavior));
            ((TextView) inflate.findViewById(2131171900)).setText(2131572143);
            absToolbarMoreBehavior.tipPopup = Popup.create(absToolbarMoreBehavior.context).setContentView(inflate).setOutsideTouchable(true).apply();
            // The popup is placed against behavior.anchorView, with 80 dp converted to device
            // pixels as one of its offsets.
            absToolbarMoreBehavior.tipPopup.showAtAnchorView(absToolbarMoreBehavior.anchorView, 1, 1, ResourceUtils.dp2px(80.0f), 0);
        }
    }
}
