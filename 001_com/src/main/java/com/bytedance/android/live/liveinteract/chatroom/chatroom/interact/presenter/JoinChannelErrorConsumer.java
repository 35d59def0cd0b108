/*
 * Error callback for the anchor joining a link channel. It logs the failure message, reports the
 * error, clears joiningChannel, and tells the listener if one is set. It then shows a fixed toast
 * in the view's context and resets the temporary user id and sec uid in the data center to 0 and
 * an empty string.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class JoinChannelErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomVideoAnchorPresenter presenter;

    JoinChannelErrorConsumer(LinkInRoomVideoAnchorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12271).isSupported) {
            return;
        }
        LinkInRoomVideoAnchorPresenter presenter = this.presenter;
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, LinkInRoomVideoAnchorPresenter.patchRedirect, false, 12287).isSupported) {
            StringBuilder builder = new StringBuilder("joining channel failed");
            // Appended with no separator, so a message "timeout" is logged as "joining channel
            // failedtimeout".
            builder.append(throwable.getMessage());
            InteractEventReporter.log(builder.toString());
            presenter.handleError(throwable);
            presenter.joiningChannel = false;
            if (presenter.listener != null) {
                presenter.listener.onJoinChannelFailed();
            }
            ToastUtils.showToast(presenter.getView().getContext(), 2131571355);
            // Both temporary keys are reset together, so neither keeps a value from the failed
            // attempt.
            presenter.dataCenter.put("data_interact_temp_user_id", Long.valueOf(0L));
            presenter.dataCenter.put("data_interact_temp_sec_uid", "");
        }
    }
}
