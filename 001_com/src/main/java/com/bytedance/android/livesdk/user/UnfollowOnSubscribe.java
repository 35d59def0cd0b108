/*
 * Turns an unfollow request into an Observable source. Each subscription passes the stored target
 * and callback, together with that subscriber's emitter, to UserCenterImpl.unfollow, which decides
 * what the emitter receives.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * subscription logic for unfollow
 */
public final class UnfollowOnSubscribe implements ObservableOnSubscribe<ActionResult> {

  public static ChangeQuickRedirect patchRedirect;
  private final UserCenterImpl userManager;
  private final RoomFollowTarget request;
  private final FollowCallback callback;

  UnfollowOnSubscribe(UserCenterImpl userManager, RoomFollowTarget request, FollowCallback callback) {
    this.userManager = userManager;
    this.request = request;
    this.callback = callback;
  }

  @Override public final void subscribe(ObservableEmitter<ActionResult> emitter) {
    if (PatchProxy.proxy(new Object[]{emitter}, this, patchRedirect, false, 38473).isSupported) {
      return;
    }
    // This runs once per subscribe, so subscribing twice to the same Observable issues the
    // unfollow twice.
    userManager.unfollow(request, callback, emitter);
  }
}
