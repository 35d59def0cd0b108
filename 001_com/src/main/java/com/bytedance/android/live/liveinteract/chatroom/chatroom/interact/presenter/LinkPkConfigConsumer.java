/*
 * Handles a successful apply request sent from AudienceListConsumer. It always clears joinPending
 * first. If the view has gone or the response has no data, nothing else happens. Otherwise the
 * LinkApplyResult fills the shared LinkPkDataManager with the link mic id, an anchor id, a mic
 * flag and the PK status. Session stats are then started at 1, the success is logged, and the view
 * receives the result together with the presenter's linkMode.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.text.TextUtils;

import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.LinkApplyResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkPkConfigConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;

    LinkPkConfigConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12169).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        Object[] pkConfigObject = new Object[] { apiResponse2 };
        if (PatchProxy.proxy(pkConfigObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12227).isSupported) {
            return;
        }
        LinkApplyResult linkPkConfig = (LinkApplyResult) apiResponse2.data;
        // Cleared before the early returns, so a detached view or an empty response never leaves
        // the apply guard stuck.
        linkInRoomAudioPresenter.joinPending = false;
        if (linkInRoomAudioPresenter.getView() == null) {
            return;
        }
        // Without a LinkApplyResult there is nothing to store, so the shared data and stats are
        // left as they were.
        if (linkPkConfig == null) {
            return;
        }
        LinkPkDataManager.getInstance().linkMicId = linkPkConfig.linkMicId;
        // TextUtils.isEmpty is true for null or empty text. Example: linkMicId 42 with
        // linkMicIdStr null gives anchorId "42" and micEnabled false; a non-empty linkMicIdStr is
        // used as anchorId as-is and sets micEnabled true.
        if (TextUtils.isEmpty(linkPkConfig.linkMicIdStr)) {
            LinkPkDataManager.getInstance().anchorId = String.valueOf(linkPkConfig.linkMicId);
            LinkPkDataManager.getInstance().micEnabled = false;
        } else {
            LinkPkDataManager.getInstance().anchorId = linkPkConfig.linkMicIdStr;
            LinkPkDataManager.getInstance().micEnabled = true;
        }
        LinkPkDataManager.getInstance().pkStatus = linkPkConfig.pkStatus;
        // Session stats are set to 1 before the view callback, so the view sees them already
        // updated.
        SessionStats.getInstance().onValue(1);
        SessionStats.getInstance().count = 1;
        InteractEventTracker.logApplySuccess();
        // linkMode is the same value that AudienceListConsumer sent as the position parameter.
        linkInRoomAudioPresenter.getView().onApplySuccess(linkPkConfig, linkInRoomAudioPresenter.linkMode);
    }
}
