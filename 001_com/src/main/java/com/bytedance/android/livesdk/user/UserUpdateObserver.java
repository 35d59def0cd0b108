/*
 * Single observer that passes a fetched CurrentUser to its owner's updateCurUser, which stores it,
 * caches it and notifies the user streams; a supported patch skips that.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 收到用户后调用 {@link UserCenterImpl#updateCurUser} 更新当前用户
 */
public final class UserUpdateObserver implements SingleObserver {
    public static ChangeQuickRedirect patchRedirect;
    final UserCenterImpl owner;

    UserUpdateObserver(UserCenterImpl owner) {
        this.owner = owner;
    }

    public final void onSubscribe(Disposable d) {
    }

    /**
     * Errors are dropped, so a failed fetch leaves the current user as it was.
     */
    public final void onError(Throwable e) {
    }

    public final void onSuccess(Object obj) {
        CurrentUser currentUser = (CurrentUser) obj;
        if (!PatchProxy.proxy(new Object[]{currentUser}, this, patchRedirect, false, 38488).isSupported) {
            this.owner.updateCurUser(currentUser);
        }
    }
}
