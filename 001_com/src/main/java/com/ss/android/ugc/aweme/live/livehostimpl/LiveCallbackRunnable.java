/*
 * Wraps a PendingAction in a Runnable so it can be run later. run checks its own redirect, then a
 * second redirect on HostUserImpl. It calls execute on the stored action only when neither
 * redirect reports isSupported.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.platform.account.callback.PendingAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveCallbackRunnable implements Runnable {
  public static ChangeQuickRedirect redirect;
  private final PendingAction callback;

  LiveCallbackRunnable(PendingAction callback) {
    this.callback = callback;
  }

  public final void run() {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131817).isSupported) {
      return;
    }
    PendingAction pendingAction = this.callback;
    if (!PatchProxy
        .proxy(
            new Object[] {
              pendingAction
            }, null, HostUserImpl.redirect, true, 131836).isSupported) {
      pendingAction.execute();
    }
  }
}
