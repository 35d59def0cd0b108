/*
 * Service interface whose implementers are told when a live room is entered successfully, when a
 * room's interaction fragment is destroyed, and when a room session ends.
 */
package com.bytedance.android.livesdk.lifecycle;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livesdkapi.session.EnterRoomInfo;

public interface SessionLifecycleListener extends LiveService {
    void onEnterLiveRoomSuccess(Fragment fragment, String sessionId, String enterMethod, EnterRoomInfo streamData);

    void onInteractionFragmentDestroy(String roomId);

    void onEndSession(String roomId);
}
