/*
 * Shows the toolbar's guide tip popup when an RxJava stream emits a Long while the behavior is
 * active. It first persists GUIDE_TIP_SHOWN as true. It then starts a five-second main-thread
 * timer, bound to the activity and kept in the behavior's composite disposable, whose tick goes
 * through ToolbarLongConsumer to onTimerEvent. The popup is inflated, given its text and a click
 * listener, stored in guidePopup and shown at anchorView.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeHelper;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposingSingle;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.popup.Popup;
import com.bytedance.android.livesdk.utils.LiveUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class ToolbarPopupTimerConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarPopupTimerConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 25452).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior behavior = this.behavior;
        Long it = (Long) o;
        if (!PatchProxy.proxy(new Object[]{it}, behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25483).isSupported) {
            // No shown flag is read here, so every emission while the behavior is active shows the
            // popup again and starts another timer.
            if (!PatchProxy.proxy(new Object[0], behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25565).isSupported && behavior.isActive) {
                // Remember that the guide tip has been shown
                if (!PatchProxy.proxy(new Object[0], null, LiveUtils.patchRedirect, true, 38596).isSupported) {
                    // This write sits behind its own PatchProxy check keyed to LiveUtils, so it
                    // can be skipped while the popup still shows.
                    LivePluginProperties.GUIDE_TIP_SHOWN.setValue(Boolean.TRUE);
                }
                // Hide the tip again after five seconds
                behavior.compositeDisposable.add(((AutoDisposingSingle) Single.timer(5L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDisposeHelper.bind((FragmentActivity) behavior.context)))
                        .subscribe(new ToolbarLongConsumer(behavior)));
                // The timer above casts the context to FragmentActivity, so a context of any other
                // kind throws ClassCastException before this inflation.
                View view = LayoutInflater.from(behavior.context).inflate(2131693483, null);
                ((TextView) view.findViewById(2131171900)).setText(2131569811);
                // Clicks on the whole popup view go to ToolbarFourthClickListener with this same
                // behavior.
                view.setOnClickListener(new ToolbarFourthClickListener(behavior));
                behavior.guidePopup = Popup.create(behavior.context)
                        .setContentView(view).setOutsideTouchable(true).build();
                // The offsets are 42 dp and -4 dp, converted to pixels by dp2px.
                behavior.guidePopup.showAtAnchor(behavior.anchorView, 1, 1, ResourceUtils.dp2px(42.0F), ResourceUtils.dp2px(-4.0F));
            }
        }
    }
}
