/*
 * Bridges the host login screen's ResultListener to the live SDK's LoginCallback. A cancelled
 * result does nothing beyond the redirect check. A successful one reads the current user from the
 * user service, converts it with LiveModelConverter and passes it to onLoginSuccess.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.os.Bundle;

import com.bytedance.android.livehostapi.platform.account.callback.LoginCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.component.ResultListener;
import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.services.UserService;

public final class LiveLoginResultHandler implements ResultListener {
  public static ChangeQuickRedirect redirect;
  private final LoginCallback callback;

  LiveLoginResultHandler(LoginCallback callback) {
    this.callback = callback;
  }

  /**
   * Beyond the redirect check, this method does nothing, so the LoginCallback gets no call when
   * login is cancelled.
   */
  public final void onResultCancelled(Bundle paramBundle) {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    if (PatchProxy.proxy(new Object[]{paramBundle}, this, changeQuickRedirect, false, 131815)
        .isSupported) {
      return;
    }
  }

  public final void onResultOK() {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131816).isSupported) {
      return;
    }
    LoginCallback loginCallback = this.callback;
    // A second check against HostUserImpl's static redirect can take over success handling. The
    // current user is delivered only when that check reports not supported.
    if (!PatchProxy
        .proxy(
            new Object[] {
              loginCallback
            }, null, HostUserImpl.redirect, true, 131842)
        .isSupported) {
      // Hand the currently logged-in user to the callback
      loginCallback.onLoginSuccess(LiveModelConverter.convertUser(
          UserService.createIUserServicebyMonsterPlugin(false).getCurrentUser()));
    }
  }
}
