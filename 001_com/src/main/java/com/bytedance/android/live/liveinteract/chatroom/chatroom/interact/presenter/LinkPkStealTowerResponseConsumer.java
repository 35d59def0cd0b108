/*
 * Handles a steal-tower API response for LinkPkStealTowerPresenter. An enabled tower is bound into
 * the presenter; anything else is reported as missing data. The consumer checks its own patch slot
 * and then the presenter's, so a patch on either side can replace the handling. The presenter's
 * waitingForData flag is cleared only on the success path.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.data.StealTowerResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkPkStealTowerResponseConsumer implements Consumer<ApiResponse2<StealTowerResponse>> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkStealTowerPresenter presenter;

    LinkPkStealTowerResponseConsumer(LinkPkStealTowerPresenter linkPkStealTowerPresenter) {
        this.presenter = linkPkStealTowerPresenter;
    }

    @Override
    public final void accept(ApiResponse2<StealTowerResponse> apiResponse2) {
        LinkPkStealTowerPresenter linkPkStealTowerPresenter = this.presenter;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {apiResponse2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12460).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{apiResponse2}, linkPkStealTowerPresenter, LinkPkStealTowerPresenter.patchRedirect, false, 12485).isSupported) {
            // Only an enabled steal tower in the response is shown.
            if (apiResponse2.data != null && apiResponse2.data.pkInfo != null
                    && apiResponse2.data.pkInfo.stealTower != null
                    && apiResponse2.data.pkInfo.stealTower.enabled) {
                // The flag is cleared before binding, so it already reads false when
                // bindStealTowerData runs. The fallback path leaves it unchanged.
                linkPkStealTowerPresenter.waitingForData = false;
                linkPkStealTowerPresenter.bindStealTowerData(apiResponse2.data);
                return;
            }
            // Reached when data, pkInfo or stealTower is null, or when the tower is not enabled.
            linkPkStealTowerPresenter.onNoStealTowerData();
        }
    }
}
