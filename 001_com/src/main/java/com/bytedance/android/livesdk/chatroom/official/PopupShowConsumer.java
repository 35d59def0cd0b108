/*
 * Shows the tip popup against an anchor view when its upstream emits a Long, then schedules its
 * automatic dismissal. It clears LivePluginProperties.TipShownFlag, builds the popup on the
 * fragment's context with PopupShownListener bound to its view, and shows it next to the anchor.
 * It then adds a three-second timer to the fragment's disposables, and both the timer's success
 * path and its error path go through the presenter's dismissal checks.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.chatroom.official.OfficialInteractionFragment.PopupPresenter;
import com.bytedance.android.livesdk.popup.Popup;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class PopupShowConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final PopupPresenter popupPresenter;
    private final View anchorView;

    PopupShowConsumer(PopupPresenter popupPresenter, View view) {
        this.popupPresenter = popupPresenter;
        this.anchorView = view;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 19921).isSupported) {
            return;
        }
        PopupPresenter popupPresenter = this.popupPresenter;
        View view = this.anchorView;
        Long l = (Long) obj;
        if (!PatchProxy.proxy(new Object[]{view, l}, popupPresenter, PopupPresenter.changeRedirect, false, 19945).isSupported) {
            LivePluginProperties.TipShownFlag.setValue(Boolean.FALSE);
            // The new popup replaces presenter.popup, which is the field the timer consumers check
            // later; its height is 38 dp converted to pixels, and touches outside it are allowed.
            popupPresenter.popup = Popup.create(popupPresenter.fragment.getContext()).setLayoutId(2131693760).setHeight(ResourceUtils.dp2px(38.0f)).setOutsideTouchable(true).setViewListener(new PopupShownListener(popupPresenter, view)).build();
            // The offsets are 16 dp and -4 dp, converted to pixels with dp2px before being passed.
            popupPresenter.popup.showAtAnchorView(view, 1, 4, ResourceUtils.dp2px(16.0f), ResourceUtils.dp2px(-4.0f));
            // Dismiss the tip automatically after three seconds.
            popupPresenter.fragment.disposables.add(Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new PopupDismissTimerConsumer(popupPresenter), new PopupErrorConsumer(popupPresenter)));
        }
    }
}
