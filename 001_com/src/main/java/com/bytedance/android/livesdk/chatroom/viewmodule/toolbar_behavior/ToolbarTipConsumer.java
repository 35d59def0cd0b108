/*
 * Runs on a timer tick: it first closes the behavior's open popups through dismissPopups, then
 * builds a guide popup with a text from a string resource. The popup is anchored to anchorView at
 * 42dp horizontally and -14dp vertically, and it is stored in the behavior's guidePopup field. Its
 * click handler is ToolbarFirstClickListener, the same one the bonus popup uses. Unlike the bonus
 * and tip consumers, it checks no preference flag itself and schedules no auto-close timer.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.popup.LivePopup;
import com.bytedance.android.livesdk.sharedpref.LiveSharedPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarTipConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarTipConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 25422).isSupported) {
            AbsToolbarMoreBehavior behavior = this.behavior;
            Long time = (Long)value;
            if (!PatchProxy.proxy(new Object[]{time}, behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25508).isSupported) {
                if (!PatchProxy.proxy(new Object[0], behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25518).isSupported) {
                    // dismissPopups runs before the null check, so the existing popups still close
                    // when context is null, even though no guide is then shown.
                    behavior.dismissPopups();
                    if (behavior.context != null) {
                        String text = behavior.context.getString(2131570041);
                        View view = LayoutInflater.from(behavior.context).inflate(2131693432, null);
                        ((TextView)view.findViewById(2131171900)).setText(text);
                        view.setOnClickListener(new ToolbarFirstClickListener(behavior));
                        behavior.guidePopup = ((LivePopup) ((LivePopup) LivePopup.create(behavior.context)
                                .setContentView(view)).setOutsideTouchable(true)).apply();
                        behavior.guidePopup.showAtAnchorView(behavior.anchorView, 1, 1, ResourceUtils.dp2Px(42.0F), ResourceUtils.dp2Px(-14.0F));
                        // The guide is shown only once
                        LiveSharedPrefs.SHOW_GUIDE_POPUP.setValue(Boolean.FALSE);
                    }
                }
            }
        }
    }
}
