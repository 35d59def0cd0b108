/*
 * An RxJava Action that, when run, reports a "follow" live-ad event to the DouPlus service. It
 * reports only when the data center marks the room as a live ad and the followed user is the
 * room's author.
 */
package com.bytedance.android.livesdk.rank.rankv2.report;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.utils.LiveAdUtils;
import com.bytedance.android.livesdkapi.service.DouPlusService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action for LiveAd.
 */
public final class FollowLiveAdAction implements io.reactivex.functions.Action {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read twice in run, once for the live-ad check and once for the ad extra sent with the
     * report.
     */
    final DataCenter center;
    final Room room;
    final Long userId;

    public FollowLiveAdAction(DataCenter dataCenter, Room room, Long l) {
        this.center = dataCenter;
        this.room = room;
        this.userId = l;
    }

    @Override
    public final void run() throws Exception {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37344).isSupported) {
            return;
        }
        if (LiveAdUtils.isLiveAd(this.center)) {
            // A null room skips the report, and the author's id is compared with the followed id
            // by value.
            if (this.room != null && this.userId.longValue() == this.room.author().getId()) {
                ServiceManager.getService(DouPlusService.class).reportLiveAdEvent(true, "live_ad", "follow", LiveAdUtils.getLiveAdExtra(this.center));
            }
        }
    }
}
