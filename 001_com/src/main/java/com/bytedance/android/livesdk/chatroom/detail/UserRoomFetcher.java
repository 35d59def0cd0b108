/*
 * Supplies RoomFetcher with the request that loads the room of one user, creating the room API
 * from the app's network client and calling it with the user id given at construction.
 */
package com.bytedance.android.livesdk.chatroom.detail;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

public final class UserRoomFetcher extends RoomFetcher {
  public static ChangeQuickRedirect patchRedirect;

  private final long userId;

  public UserRoomFetcher(RoomFetcher.Callback callback, long userId) {
    super(callback);
    this.userId = userId;
  }

  @Override
  final Observable<ApiResponse2<Room>> fetchRoom() {
    // When PatchProxy reports the call as supported, its result is returned instead of building
    // the request.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18585);
    if (proxy.isSupported) {
      return (Observable) proxy.result;
    }
    // The host user service turns the same id into its encrypted form, and both values are passed
    // to fetchUserRoom.
    return AppDependenciesImpl.getInstance().getNetworkClient().create(RoomRetrofitApi.class).fetchUserRoom(this.userId, TTLiveSDKContext.getHostService().user().getEncryptedUserId(this.userId));
  }
}
