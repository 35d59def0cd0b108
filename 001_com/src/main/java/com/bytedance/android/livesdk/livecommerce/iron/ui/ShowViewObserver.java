/*
 * Observer that, on every emitted CurrentUser, asks its docxToSimpleHtmlUtils controller to handle
 * the view it was created with.
 */
package com.bytedance.android.livesdk.livecommerce.iron.ui;

import android.view.View;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public final class ShowViewObserver extends BaseObserver {
    public static ChangeQuickRedirect patchRedirect;
    final View view;
    final docxToSimpleHtmlUtils controller;

    ShowViewObserver(docxToSimpleHtmlUtils controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    /**
     * The cast throws ClassCastException for any other type, and only the stored view, not the
     * user, is passed on.
     */
    public final void onNext(Object obj) {
        CurrentUser currentUser = (CurrentUser) obj;
        if (!PatchProxy.proxy(new Object[]{currentUser}, this, patchRedirect, false, 33602).isSupported) {
            this.controller.handleView(this.view);
        }
    }

    /**
     * Passes the subscription to BaseObserver unless a patch takes over.
     */
    public final void onSubscribe(Disposable disposable) {
        if (!PatchProxy.proxy(new Object[]{disposable}, this, patchRedirect, false, 33601).isSupported) {
            super.onSubscribe(disposable);
        }
    }
}
