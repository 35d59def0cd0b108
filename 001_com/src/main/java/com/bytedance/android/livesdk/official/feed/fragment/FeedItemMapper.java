/*
 * Turns one TaskInfo into a TalentRecommendItem for RecommendLiveFragment's list by copying the
 * type and parsing the room and user JSON strings with the shared Gson. It keeps no state, so one
 * instance is shared.
 */
package com.bytedance.android.livesdk.official.feed.fragment;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.TaskInfo;
import com.bytedance.android.livesdk.official.feed.TalentRecommendItem;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.functions.Function;

public final class FeedItemMapper implements Function<TaskInfo, TalentRecommendItem> {

    static final Function<TaskInfo, TalentRecommendItem> instance = new FeedItemMapper();

    private FeedItemMapper() {
    }

    @Override
    public final TalentRecommendItem apply(TaskInfo task) {
        TalentRecommendItem item = new TalentRecommendItem();
        item.type = task.type;
        // Gson returns null for a null or empty string, so a user-only task that passed
        // NonEmptyRoomFilter gives an item whose room is null.
        item.room = AppDependenciesImpl.getInstance().getGson().fromJson(task.roomJson, Room.class);
        item.user = AppDependenciesImpl.getInstance().getGson().fromJson(task.userJson, User.class);
        return item;
    }
}
