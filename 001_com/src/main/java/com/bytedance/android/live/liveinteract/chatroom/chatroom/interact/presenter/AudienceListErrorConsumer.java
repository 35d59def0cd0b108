/*
 * Handles a failed permission check for the presenter. It clears permissionChecked as the success
 * path does. If the error is an ApiException2, the presenter's handleLinkError deals with it; any
 * other throwable goes to the view as a failed permission check.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AudienceListErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;

    AudienceListErrorConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12177).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        Throwable error = (Throwable) obj;
        Object[] audienceListErrorObject = new Object[] { error };
        if (PatchProxy.proxy(audienceListErrorObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12235).isSupported) {
            return;
        }
        // Cleared first so that a later check can start whichever branch runs below.
        linkInRoomAudioPresenter.permissionChecked = false;
        // Server errors typed as ApiException2 get the presenter's link-specific handling instead
        // of the view callback.
        if (error instanceof ApiException2) {
            linkInRoomAudioPresenter.handleLinkError((ApiException2) error);
            return;
        }
        linkInRoomAudioPresenter.getView().onPermissionCheckFailed(error);
    }
}
