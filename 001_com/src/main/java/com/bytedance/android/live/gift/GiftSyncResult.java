package com.bytedance.android.live.gift;

import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftListResponse;

import java.util.List;

/** A room's gift list as the server answered a sync: the room, the scene it was asked for, and the answer. */
public class GiftSyncResult {
    public final long roomId;
    public final int scene;
    public final GiftListResponse response;
    /** The panel's pages, once the gifts are kept. */
    public List<GiftPage> pages;

    public GiftSyncResult(long roomId, int scene, GiftListResponse response) {
        this.roomId = roomId;
        this.scene = scene;
        this.response = response;
    }
}
