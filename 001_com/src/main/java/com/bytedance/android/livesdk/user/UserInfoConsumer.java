/*
 * An Rx consumer for a user info response: it maps the response data to a CurrentUser, pushes it
 * to the user center's userChanges subject, then stores it through cacheUser. The body runs only
 * when neither this class's redirect nor the user center's redirect handles the call.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * publishes and updates the current user from a user info response
 */
public final class UserInfoConsumer implements Consumer<BaseResponse2<User, User.UserExtra>> {

  public static ChangeQuickRedirect patchRedirect;
  private final UserCenterImpl userManager;

  UserInfoConsumer(UserCenterImpl userManager) {
    this.userManager = userManager;
  }

  @Override public final void accept(BaseResponse2<User, User.UserExtra> resp) {
    if (PatchProxy.proxy(new Object[]{resp}, this, patchRedirect, false, 38478).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{resp}, userManager, UserCenterImpl.patchRedirect, false, 38498).isSupported) {
      // Subscribers are notified before the user is cached.
      CurrentUser user = CurrentUserMapper.toCurrentUser(resp.data);
      // Any subscriber that reads the cache inside onNext runs before cacheUser has stored this
      // user.
      userManager.userChanges.onNext(user);
      userManager.cacheUser(user);
    }
  }
}
