/*
 * Error handler for the fans club request: it swallows any failure and tells the widget there is
 * no club data by passing null to updateFansClub.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.bytedance.android.live.base.model.user.FansClubData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FansClubErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LiveRoomUserInfoWidget widget;

    FansClubErrorConsumer(LiveRoomUserInfoWidget liveRoomUserInfoWidget) {
        this.widget = liveRoomUserInfoWidget;
    }

    @Override
    public final void accept(Throwable th) throws Exception {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 26384).isSupported) {
            return;
        }
        // The cast selects the FansClubData overload of updateFansClub.
        this.widget.updateFansClub((FansClubData) null);
    }
}
