/*
 * Acts as the host's ActionResultCallback for follow actions and passes each result on twice:
 * first to the user center's followEvents subject, then as an ActionResultEvent on the global
 * EventBus.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.livehostapi.platform.follow.callback.ActionResultCallback;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdkapi.depend.event.ActionResultEvent;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * forwards follow results to the user center's subject and posts them as events
 */
public final class UserEventForwarder implements ActionResultCallback {

  public static ChangeQuickRedirect patchRedirect;
  private final UserCenterImpl userManager;

  UserEventForwarder(UserCenterImpl userManager) {
    this.userManager = userManager;
  }

  @Override public final void onResult(ActionResult response) {
    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 38472).isSupported) {
      return;
    }
    // Both steps run only when the user center's own redirect for this step does not take the
    // call, so subject subscribers see the result before EventBus listeners do.
    if (!PatchProxy.proxy(new Object[]{response}, userManager, UserCenterImpl.patchRedirect, false, 38517).isSupported) {
      userManager.followEvents.onNext(response);
      EventBus.getInstance().post(new ActionResultEvent(response));
    }
  }
}
