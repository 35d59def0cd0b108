/*
 * Keeps a TaskInfo for the recommend list when it has room JSON or, failing that, user JSON. For
 * example, empty roomJson with userJson set passes, while both empty is rejected.
 */
package com.bytedance.android.livesdk.official.feed.fragment;

import com.bytedance.android.livesdk.message.model.TaskInfo;
import com.bytedance.common.utility.StringUtils;

import io.reactivex.functions.Predicate;

public final class NonEmptyRoomFilter implements Predicate<TaskInfo> {

    static final Predicate<TaskInfo> instance = new NonEmptyRoomFilter();

    private NonEmptyRoomFilter() {
    }

    @Override
    public final boolean test(TaskInfo task) {
        if (StringUtils.isEmpty(task.roomJson)) {
            if (!StringUtils.isEmpty(task.userJson)) {
                return true;
            }
            return false;
        }
        return true;
    }
}
