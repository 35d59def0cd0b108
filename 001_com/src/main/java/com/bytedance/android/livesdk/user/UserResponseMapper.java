/*
 * Maps a follow API response to an ActionResult. Only the follow status comes from the response;
 * userId and userName are the values given at construction, so the result names the user that was
 * asked about. Two redirects are checked first, this object's own and a static one on
 * UserCenterImpl, and either may supply the result instead.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

/**
 * parse the data into action result
 */
public final class UserResponseMapper implements Function<ApiResponse2<FollowResponse>, ActionResult> {

  public static ChangeQuickRedirect patchRedirect;
  private final long userId;
  private final String userName;

  UserResponseMapper(long userId, String userName) {
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  public final ActionResult apply(ApiResponse2<FollowResponse> resp) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{resp}, this, patchRedirect, false, 38474);
    if (result.isSupported) {
      return (ActionResult) result.result;
    }
    PatchProxyResult mapped = PatchProxy.proxy(new Object[]{userId, userName, resp}, null,
        UserCenterImpl.patchRedirect, true, 38532);
    if (mapped.isSupported) {
      return (ActionResult) mapped.result;
    }
    // resp and resp.data must both be non-null, since both are dereferenced here.
    int followStatus = resp.data.followStatus;
    ActionResult actionResult = new ActionResult();
    // only 1 and 2 are kept, anything else becomes 0
    if (followStatus == 1) {
      actionResult.followStatus = 1;
    } else if (followStatus == 2) {
      actionResult.followStatus = 2;
    } else {
      actionResult.followStatus = 0;
    }
    // Example: status 2 with userId 7 gives followStatus 2 and userId 7, while status 5 gives
    // followStatus 0.
    actionResult.userId = userId;
    actionResult.userName = userName;
    return actionResult;
  }
}
