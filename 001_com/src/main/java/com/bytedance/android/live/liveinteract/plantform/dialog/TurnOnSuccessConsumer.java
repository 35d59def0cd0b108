/*
 * Success callback for the turnOnV1 request. It moves the link service to state 32 when one exists
 * and replaces the fragment's dialog stack with a new VideoTalkDialogFragment. It then records
 * value 2 in SessionStats, refreshes the current user and logs an
 * anchor_audience_connection_open_success event for video_live. The response is not read beyond
 * the patch hook check.
 */
package com.bytedance.android.live.liveinteract.plantform.dialog;

import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.plantform.base.LinkServiceLocator;
import com.bytedance.android.live.liveinteract.videotalk.fragment.VideoTalkDialogFragment;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class TurnOnSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AudienceTypeFragment$3 parent;

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13512).isSupported) {
            AudienceTypeFragment$3 parent = this.parent;
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{apiResponse2}, parent, AudienceTypeFragment$3.changeQuickRedirect, false, 13516).isSupported) {
                // Without a link service, only the state change is skipped; the dialog switch,
                // stats, user refresh and event below still run.
                if (LinkServiceLocator.getLinkService() != null) {
                    LinkServiceLocator.getLinkService().changeState(32);
                }
                // Clearing before pushing leaves the video talk fragment as the only entry on the
                // dialog's stack.
                parent.fragment.dialogView.clearStack();
                parent.fragment.dialogView.pushFragment(VideoTalkDialogFragment.newInstance(parent.fragment.dialogView, parent.fragment.dataCenter, 0));
                SessionStats.getInstance().onValue(Integer.valueOf(2));
                // The refresh result goes to a plain BaseObserver, and this method does not wait
                // for it before logging the event.
                ServiceManager.getService(UserHostService.class).user().refreshUser().subscribe(new BaseObserver());
                HashMap hashMap = new HashMap();
                hashMap.put("live_type", "video_live");
                EventTracker.getInstance().sendLog("anchor_audience_connection_open_success", hashMap, Room.class);
            }
        }
    }

    TurnOnSuccessConsumer(AudienceTypeFragment$3 audienceTypeFragment$3) {
        this.parent = audienceTypeFragment$3;
    }
}
