/*
 * Groups the listener contract for auto-match events. Each method returns true to claim the event,
 * and AutoMatchManager and its consumers then stop offering it to listeners later in the list.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;

public interface AutoMatchCallbacks {
    public interface AutoMatchListener {
        boolean onMatchCancelled();

        boolean onMatchError(ApiException2 apiException2);

        boolean onMatchFailed();

        boolean onMatchFound(LinkAutoMatchModel linkAutoMatchModel, boolean firstRequest);

        boolean onMatchStart();

        boolean onMatchSuccess(LinkAutoMatchModel linkAutoMatchModel);
    }
}
