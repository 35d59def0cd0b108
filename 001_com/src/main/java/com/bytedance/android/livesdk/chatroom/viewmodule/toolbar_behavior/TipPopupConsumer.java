/*
 * Receives a timer tick and shows the tip popup once for the toolbar behavior, following the same
 * steps as the bonus popup but with its own flag and handlers. It tests and clears only
 * SHOW_TIP_POPUP, and stores the popup in the behavior's tipPopup field. It starts a five-second
 * main-thread timer that ends in ToolbarHideConsumer. A click on the popup's content goes to
 * ToolbarSecondClickListener.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeConverters;
import com.bytedance.android.live.core.rxutils.autodispose.DisposableSingleProxy;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.popup.LivePopup;
import com.bytedance.android.livesdk.sharedpref.LiveSharedPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class TipPopupConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsToolbarMoreBehavior behavior;

    TipPopupConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 25414).isSupported) {
            AbsToolbarMoreBehavior behavior = this.behavior;
            Long time = (Long)value;
            if (!PatchProxy.proxy(new Object[]{time}, behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25505).isSupported) {
                if (!PatchProxy.proxy(new Object[0], behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25492).isSupported
                        && LiveSharedPrefs.SHOW_TIP_POPUP.getValue().booleanValue()) {
                    // A detached behavior returns before the flag is cleared, so the tip stays
                    // pending for a later tick.
                    if (!behavior.isAttached) {
                        return;
                    }
                    // The popup is shown only once
                    LiveSharedPrefs.SHOW_TIP_POPUP.setValue(Boolean.FALSE);
                    // The timer is bound to the activity through AutoDispose and to
                    // compositeDisposable, so it stops with the activity or when the behavior
                    // clears its disposables. The context cast requires a FragmentActivity.
                    behavior.compositeDisposable.add(((DisposableSingleProxy) Single.timer(5L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDisposeConverters.fromActivity((FragmentActivity) behavior.context)))
                            .subscribe(new ToolbarHideConsumer(behavior)));
                    View view = LayoutInflater.from(behavior.context).inflate(2131693608, null);
                    view.setOnClickListener(new ToolbarSecondClickListener(behavior));
                    behavior.tipPopup = (LivePopup) ((LivePopup) ((LivePopup) LivePopup.create(behavior.context)
                            .setContentView(view)).setOutsideTouchable(true)).apply();
                    // The horizontal offset is 80dp and the vertical offset is zero, unlike the
                    // bonus popup's -4dp.
                    behavior.tipPopup.showAtAnchorView(behavior.anchorView, 1, 1, ResourceUtils.dp2Px(80.0F), 0);
                }
            }
        }
    }
}
