/*
 * Hosts honor level-up notices in portrait. It matches the landscape widget except that its
 * HonorUpgradeView is built with the landscape flag false, which places the notice 56 dp from the
 * top. onLoad wires presenter, widget and view; the presenter calls showUpgrade for each queued
 * message; onUnload detaches the presenter and empties the container.
 */
package com.bytedance.android.livesdk.honor;

import android.view.ViewGroup;

import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.message.model.UserMessage2;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HonorUpgradeNotifyWidget extends LiveRecyclableWidget implements HonorUpgradeNotifyPresenter.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HonorUpgradeNotifyPresenter presenter;
    private HonorUpgradeView upgradeView;

    @Override
    public void onInit(Object[] objects) {
    }

    @Override
    public final void handleThrowable(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 31904).isSupported) {
            return;
        }
        // Both this and getWidgetTag delegate to ViewModule helpers, passing this widget.
        ViewModule.handleThrowable(this, th);
    }

    @Override
    public final String getWidgetTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31905);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ViewModule.getWidgetTag(this);
    }

    @Override
    public final void showUpgrade(UserMessage2 userMessage2) {
        if (PatchProxy.proxy(new Object[]{userMessage2}, this, changeQuickRedirect, false, 31906).isSupported) {
            return;
        }
        // Needs onLoad to have run first, since upgradeView is created there. The view then posts
        // the show animation.
        this.upgradeView.bindMessage(userMessage2);
    }

    @Override
    public void onLoad(Object[] objArr) {
        if (PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 31902).isSupported) {
            return;
        }
        // The presenter is created first because the view keeps it in order to call showNext when
        // each notice's fade-out ends.
        this.presenter = new HonorUpgradeNotifyPresenter();
        this.presenter.attachView(this);
        this.upgradeView = new HonorUpgradeView(getContext(), false, this.presenter);
        if (this.containerView != null) {
            // -1 fills the container in both dimensions. If there is no container, the view is
            // never attached.
            this.containerView.addView(this.upgradeView, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    @Override
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31903).isSupported) {
            return;
        }
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        if (this.containerView != null) {
            this.containerView.removeAllViews();
        }
    }
}
