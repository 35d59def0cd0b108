/*
 * Success callback for the rival list request that casts each emitted item to BaseResponse2 and
 * hands it to the presenter's handleRivalsResponse.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class UserListResponseConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AnchorLinkUserListPresenter presenter;

    UserListResponseConsumer(AnchorLinkUserListPresenter anchorLinkUserListPresenter) {
        this.presenter = anchorLinkUserListPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13167).isSupported) {
            return;
        }
        // Exceptions from handleRivalsResponse propagate out of accept, which the Consumer
        // interface allows through its throws Exception clause.
        this.presenter.handleRivalsResponse((BaseResponse2) obj);
    }
}
