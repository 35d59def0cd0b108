/*
 * Error callback for the anchor's permit request. It reports the failure through handleError and
 * clears isPermitting. When a listener is attached, it also logs the event, tells the listener
 * with the pending permitUserId, shows the server prompt for ApiException2 errors, and then resets
 * permitUserId to 0.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorPermitErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomVideoAnchorPresenter presenter;

    AnchorPermitErrorConsumer(LinkInRoomVideoAnchorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, patchRedirect, false, 12267).isSupported) {
            return;
        }
        LinkInRoomVideoAnchorPresenter presenter = this.presenter;
        // A second patch check uses the presenter's own redirect, so a patch can replace the
        // presenter-side handling while this consumer still runs.
        if (!PatchProxy.proxy(new Object[]{th}, presenter, LinkInRoomVideoAnchorPresenter.patchRedirect, false, 12305).isSupported) {
            presenter.handleError(th);
            presenter.isPermitting = false;
            // With no listener the method stops here, so permitUserId keeps its value and no toast
            // is shown.
            if (presenter.listener == null) {
                return;
            }
            // The id is appended with no separator, so user id 42 is logged as "user_id42".
            StringBuilder builder = new StringBuilder("user_id");
            builder.append(presenter.permitUserId);
            InteractEventReporter.logEvent("permit failed", builder.toString());
            presenter.listener.onPermitFailed(presenter.permitUserId, th);
            if (th instanceof ApiException2) {
                ToastUtils.showToast(((ApiException2) th).getPrompt());
            }
            presenter.permitUserId = 0L;
        }
    }
}
