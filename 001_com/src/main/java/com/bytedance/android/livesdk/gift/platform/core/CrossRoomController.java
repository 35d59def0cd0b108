package com.bytedance.android.livesdk.gift.platform.core;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.Collections;

/**
 * The gift layer's part in a cross-room PK: once a PK is on, the rival room's gift list joins the
 * known gifts, so the gifts that the rival's messages name can play here.
 */
public class CrossRoomController {
    public void onPkStateChanged(LinkCrossRoomDataHolder.PkState state) {
        Room rival = LinkCrossRoomDataHolder.inst().targetRoom;
        if (state != LinkCrossRoomDataHolder.PkState.DISABLED && rival != null) {
            GiftManager.inst().updateAnchorGiftList(Collections.singletonList(rival.getId()));
        }
    }
}
