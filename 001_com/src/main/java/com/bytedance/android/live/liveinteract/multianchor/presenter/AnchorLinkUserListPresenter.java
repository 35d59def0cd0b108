/*
 * Presenter for the anchor rival list. loadUsers requests rivalsList from LinkApi and hands the
 * result to UserListResponseConsumer or UserListErrorConsumer, both of which call back into this
 * presenter. handleRivalsResponse pushes the list to the view and stores the logPb imprId value in
 * dataHolder.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.liveinteract.multianchor.contract.AnchorLinkUserListContract;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.model.interact.LinkUserListModel;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.data.ExtraWithLogPb;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorLinkUserListPresenter extends AnchorLinkUserListContract.Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnchorLinkUserListPresenter(AnchorLinkUserListContract.View view) {
        super(view);
    }

    /**
     * Requests the rival list for the given list type. bindToView ends the subscription
     * when the view detaches, so a response that comes after that is not delivered.
     */
    @Override // com.bytedance.android.live.liveinteract.multianchor.contract.AnchorLinkUserListContract.Presenter
    public final void loadUsers(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 13169).isSupported) {
            return;
        }
        ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(LinkApi.class).rivalsList(i).as(bindToView())).subscribe(new UserListResponseConsumer(this), new UserListErrorConsumer(this));
    }

    /**
     * This runs with each successful response and returns without effect when view is null.
     */
    final void handleRivalsResponse(BaseResponse2 baseResponse2) throws Exception {
        if (PatchProxy.proxy(new Object[]{baseResponse2}, this, changeQuickRedirect, false, 13170).isSupported || this.view == null) {
            return;
        }
        // The data field is cast to LinkUserListModel, and extra is cast to ExtraWithLogPb below,
        // so a response carrying other types fails here with a ClassCastException.
        this.view.showUserList((LinkUserListModel) baseResponse2.data);
        // The list is shown before the id is saved, and the id is saved only when both extra and
        // its logPb are present.
        if (baseResponse2.extra != null && ((ExtraWithLogPb) baseResponse2.extra).logPb != null) {
            this.dataHolder.setLogPb(((ExtraWithLogPb) baseResponse2.extra).logPb.imprId);
        }
    }
}
