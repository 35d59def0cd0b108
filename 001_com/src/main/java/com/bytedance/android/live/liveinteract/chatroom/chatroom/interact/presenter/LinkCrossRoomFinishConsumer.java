/*
 * Handles a successful finish response for the cross-room link. It records FINISH_SUCCEED under
 * data_link_state in the presenter's data holder and then calls the presenter's onFinishSucceed.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkCrossRoomFinishConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkCrossRoomVideoPresenter presenter;

    LinkCrossRoomFinishConsumer(LinkCrossRoomVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12106).isSupported) {
            return;
        }
        // The response is cast but only passed to the hook; its contents are not read.
        ApiResponse2 response = (ApiResponse2) obj;
        // patch hook of the presenter's own handler
        ChangeQuickRedirect presenterRedirect = LinkCrossRoomVideoPresenter.redirectPatch;
        if (!PatchProxy.proxy(new Object[]{response}, presenter, presenterRedirect, false, 12123).isSupported) {
            // The state is stored before onFinishSucceed runs, so anything that callback triggers
            // and that reads data_link_state sees FINISH_SUCCEED.
            presenter.dataHolder.put("data_link_state", LinkCrossRoomDataHolder.LinkState.FINISH_SUCCEED);
            presenter.onFinishSucceed();
        }
    }
}
