package com.bytedance.android.live.base.api;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.android.live.base.api.callback.Callback;

/**
 * The live rooms that the live plugin shows to other SDKs: entering a room, its preview, and the
 * list of followed rooms.
 */
public interface IOuterLiveRoomService {
    void enterLiveRoom(Context context, Long roomId, Bundle extra);

    ILiveOuterPreviewCoverView makePreviewCoverView(Context context, Bundle bundle);

    /**
     * @param roomClickListener told the room id of a room clicked; when null, the list enters the
     *                          room itself
     */
    IBaseHorizontalLiveListView makeFollowListView(Context context, Bundle bundle, Callback<Long> roomClickListener);
}
