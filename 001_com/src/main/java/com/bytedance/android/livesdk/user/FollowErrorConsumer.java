package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.core.log.LiveLogger;

import io.reactivex.functions.Consumer;

/** A follow that failed: logged; the caller's own subscriber gets the failure. */
final class FollowErrorConsumer implements Consumer<Throwable> {
    FollowErrorConsumer(UserCenterImpl owner, int followStatus, long userId, long roomId) {
    }

    @Override
    public void accept(Throwable throwable) {
        LiveLogger.logThrowable("UserCenter", throwable);
    }
}
