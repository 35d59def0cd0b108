/*
 * Loads a list of audience users for a room and hands it to the invite view. loadList sends one
 * LinkApi request with the room's id and owner id and binds it to the presenter's lifecycle. A
 * usable response goes to showAudienceList and any failure goes to showError. The room given at
 * construction must be non-null when loadList runs, because both ids are read from it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractAudienceInviteContract;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public class InteractAudienceInvitePresenter extends com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractAudienceInviteContract.Presenter {
    public static ChangeQuickRedirect patchRedirect;
    public static final String TAG = InteractAudienceInvitePresenter.class.getSimpleName();
    private Room room;

    public InteractAudienceInvitePresenter(InteractAudienceInviteContract.View view, Room room) {
        super(view);
        this.room = room;
    }

    /**
     * Only listType is used. The request always sends 1 and 0 in place of type and count, and the patch
     * arguments carry the same fixed values.
     */
    @Override
    public final void loadList(int type, int listType, int count) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {1, Integer.valueOf(listType), 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 11875).isSupported) {
            ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class).getList(this.room.getId(), this.room.getOwnerUserId(), 1, listType, 0).as(bindLifecycle())).subscribe(new Consumer<ApiResponse2<UserListResponse>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void accept(ApiResponse2<UserListResponse> apiResponse2) throws Exception {
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    boolean z = false;
                    Object[] objArr = {apiResponse2};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    // A null response or null data is dropped without calling the view, so the
                    // shown list stays as it was and no error is reported.
                    if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 11873).isSupported && apiResponse2 != null && apiResponse2.data != null) {
                        InteractAudienceInvitePresenter.this.view.showAudienceList(apiResponse2.data.users);
                    }
                }
            }, new Consumer<Throwable>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void accept(final Throwable th) throws Exception {
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    boolean z = false;
                    Object[] objArr = {th};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 11874).isSupported) {
                        // The throwable is passed to the view unchanged; no retry happens here.
                        InteractAudienceInvitePresenter.this.view.showError(th);
                    }
                }
            });
        }
    }
}
