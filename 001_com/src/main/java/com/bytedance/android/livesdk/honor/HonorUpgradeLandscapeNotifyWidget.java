/*
 * Hosts honor level-up notices in landscape. onLoad creates a presenter, attaches this widget as
 * its view, and adds a full-size HonorUpgradeView built in landscape mode, which places the notice
 * 24 dp from the top instead of 56 dp. The presenter calls showUpgrade for each message it takes
 * from its queue, and the view binds and animates that message. onUnload detaches the presenter
 * and clears the container.
 */
package com.bytedance.android.livesdk.honor;

import android.view.ViewGroup;

import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.message.model.UserMessage2;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HonorUpgradeLandscapeNotifyWidget extends LiveRecyclableWidget implements HonorUpgradeNotifyPresenter.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HonorUpgradeNotifyPresenter presenter;
    private HonorUpgradeView upgradeView;

    @Override
    public void onInit(Object[] objects) {
    }

    @Override
    public final void handleThrowable(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 31882).isSupported) {
            return;
        }
        ViewModule.handleThrowable(this, th);
    }

    @Override
    public final String getWidgetTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31883);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ViewModule.getWidgetTag(this);
    }

    @Override
    public final void showUpgrade(UserMessage2 userMessage2) {
        if (PatchProxy.proxy(new Object[]{userMessage2}, this, changeQuickRedirect, false, 31884).isSupported) {
            return;
        }
        // Requires onLoad to have run, since upgradeView is created there.
        this.upgradeView.bindMessage(userMessage2);
    }

    @Override
    public void onLoad(Object[] objArr) {
        if (PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 31880).isSupported) {
            return;
        }
        this.presenter = new HonorUpgradeNotifyPresenter();
        this.presenter.attachView(this);
        // The presenter is passed in so that the view's hide listener can call showNext when a
        // notice finishes.
        this.upgradeView = new HonorUpgradeView(getContext(), true, this.presenter);
        if (this.containerView != null) {
            // -1 is MATCH_PARENT in both directions. With no container, the view is built but
            // never attached.
            this.containerView.addView(this.upgradeView, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    @Override
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31881).isSupported) {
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
