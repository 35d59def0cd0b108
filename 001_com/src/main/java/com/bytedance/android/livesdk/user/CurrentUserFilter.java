/*
 * Rx predicate that lets a CurrentUser through only when it is the user the host currently has
 * signed in, and UserCenterImpl applies it to userChanges in observeUserChanges. test first asks
 * the patch proxy for itself, then for the owner's matching method, and only compares ids when
 * neither patch is supported.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

/**
 * 只放行宿主当前登录的用户
 */
public final class CurrentUserFilter implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    private final UserCenterImpl owner;

    CurrentUserFilter(UserCenterImpl iUserCenter) {
        this.owner = iUserCenter;
    }

    public final boolean test(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 38469);
        Object resultValue;
        if (result.isSupported) {
            resultValue = result.result;
        } else {
            UserCenterImpl iUserCenter = this.owner;
            CurrentUser currentUser = (CurrentUser) obj;
            PatchProxyResult ownerResult = PatchProxy.proxy(new Object[]{currentUser}, iUserCenter, UserCenterImpl.patchRedirect, false, 38515);
            if (!ownerResult.isSupported) {
                // A null user or a missing host user fails the match; e.g. a user with id 42
                // passes only while the host reports 42 as its current id.
                if (currentUser == null || iUserCenter.hostUser == null || currentUser.getId() != iUserCenter.hostUser.getCurUserId()) {
                    return false;
                } else {
                    return true;
                }
            }
            resultValue = ownerResult.result;
        }
        return (Boolean) resultValue;
    }
}
