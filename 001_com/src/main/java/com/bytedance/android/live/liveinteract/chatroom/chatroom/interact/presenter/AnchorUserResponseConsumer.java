/*
 * Success callback for the anchor's kick-out of one captured user. It clears isKickingOut. When a
 * listener is attached, it shows a toast built from a string resource with the user's nickname and
 * resets kickOutUserId to 0.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorUserResponseConsumer implements Consumer<ApiResponse2<Object>> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomVideoAnchorPresenter presenter;
    private final User user;

    AnchorUserResponseConsumer(LinkInRoomVideoAnchorPresenter presenter, User user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public final void accept(ApiResponse2<Object> res) {
        if (PatchProxy.proxy(new Object[]{res}, this, patchRedirect, false, 12268).isSupported) {
            return;
        }
        LinkInRoomVideoAnchorPresenter presenter = this.presenter;
        User user = this.user;
        if (!PatchProxy.proxy(new Object[]{user, res}, presenter, LinkInRoomVideoAnchorPresenter.patchRedirect, false, 12288).isSupported) {
            // Cleared before the listener check, so a later kick-out is allowed even when no
            // listener is attached.
            presenter.isKickingOut = false;
            if (presenter.listener == null) {
                return;
            }
            // A null nickname skips only the toast; kickOutUserId is still reset.
            if (user.getNickName() != null) {
                ToastUtils.showToast(ResourceUtils.getAppStringWithArgs(2131570817, new Object[]{user.getNickName()}));
            }
            presenter.kickOutUserId = 0L;
        }
    }
}
