package com.bytedance.android.dy.sdk.internal.live;

import com.bytedance.android.dy.sdk.internal.awemeopen.AwemeReflectFacade;
import com.bytedance.android.live.base.api.IOuterLiveRoomService;

/**
 * The video SDK's way into the live plugin.
 */
public class AwemeLiveEntrance {
    public IOuterLiveRoomService getLiveOuterRoomService() {
        return AwemeReflectFacade.getLiveOuterRoomService();
    }
}
