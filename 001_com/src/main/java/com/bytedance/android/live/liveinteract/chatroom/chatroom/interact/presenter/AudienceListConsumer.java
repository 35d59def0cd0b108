/*
 * Receives the response to a permission check on the presenter and decides whether to send a link
 * apply request. It first clears the presenter's permissionChecked flag. A response with no extra
 * fails the check through the view. Otherwise it takes the pay options and hint from the extra,
 * then sends one apply request, guarded by joinPending. The request's result goes to
 * LinkPkConfigConsumer on success and LinkPkConfigErrorConsumer on error, and both clear
 * joinPending again, so a new apply is only possible after the previous one has finished.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAudienceApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicPayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public final class AudienceListConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The presenter whose flags, view and room this consumer reads and updates; set once at
     * construction.
     */
    private final LinkInRoomAudioPresenter presenter;

    AudienceListConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Robust hotfix hook: if a patch takes over this call, isSupported is true and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12176).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        BaseResponse2 baseResponse2 = (BaseResponse2) obj;
        Object[] audienceListObject = new Object[] { baseResponse2 };
        // A second hook, this time on the presenter's side, so a patch can replace the presenter's
        // handling of the response.
        if (PatchProxy.proxy(audienceListObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12231).isSupported) {
            return;
        }
        linkInRoomAudioPresenter.permissionChecked = false;
        // A response without extra carries no LinkMicPayInfo, so the check is reported as failed
        // with a plain Exception and no request is sent.
        if (baseResponse2.extra == null) {
            linkInRoomAudioPresenter.getView().onPermissionCheckFailed(new Exception());
            return;
        }
        List list = ((LinkMicPayInfo) baseResponse2.extra).payOptions;
        String hint = ((LinkMicPayInfo) baseResponse2.extra).linkMicPayHint;
        // The pay options and hint are only passed to this hook; the code below does not use them.
        Object[] reapplyObject = new Object[]{(byte) 0, list, hint};
        if (PatchProxy.proxy(reapplyObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12192).isSupported) {
            return;
        }
        // joinPending blocks a second apply while one is in flight; it is cleared only by the
        // apply's success or error consumer.
        if (linkInRoomAudioPresenter.joinPending) {
            return;
        }
        linkInRoomAudioPresenter.joinPending = true;
        // Apply parameters: fixed link type, layout and supported-layout values, the vendor from
        // VendorConfig, and the presenter's current linkMode as the position, all sent as strings.
        HashMap hashMap = new HashMap();
        hashMap.put("link_type", "2");
        hashMap.put("guest_supported_vendor", String.valueOf(VendorConfig.VENDOR));
        hashMap.put("guest_supported_layout", String.valueOf(29));
        hashMap.put("position", String.valueOf(linkInRoomAudioPresenter.linkMode));
        hashMap.put("layout", String.valueOf(8));
        ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkAudienceApi.class).apply(linkInRoomAudioPresenter.room.getId(), linkInRoomAudioPresenter.room.getOwnerUserId(), hashMap).map(response -> LinkControlPresenter.checked((com.bytedance.android.live.network.response.ApiResponse2<?>) response)).as(linkInRoomAudioPresenter.autoDispose())).subscribe(new LinkPkConfigConsumer(linkInRoomAudioPresenter), new LinkPkConfigErrorConsumer(linkInRoomAudioPresenter));
    }
}
