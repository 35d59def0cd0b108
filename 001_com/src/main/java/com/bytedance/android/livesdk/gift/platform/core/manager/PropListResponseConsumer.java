package com.bytedance.android.livesdk.gift.platform.core.manager;

import android.os.SystemClock;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;

import io.reactivex.functions.Consumer;

/**
 * Takes the prop list that PropManager fetched: the props replace the known ones, each stamped
 * with the server-to-local clock offset in seconds, and the listeners are told. The success is
 * logged with the request's duration (user and room are not known here).
 */
final class PropListResponseConsumer implements Consumer<ApiResponse2<GiftListData>> {
    private final PropManager propManager;
    private final long startTime;

    PropListResponseConsumer(PropManager propManager, long startTime) {
        this.propManager = propManager;
        this.startTime = startTime;
    }

    @Override
    public void accept(ApiResponse2<GiftListData> response) {
        PropManager manager = this.propManager;
        manager.props.clear();
        if (response.data != null && response.data.props != null) {
            long offset = response.extra == null ? 0L : (response.extra.now - System.currentTimeMillis()) / 1000L;
            for (Prop prop : response.data.props) {
                prop.setNowTimeDiff(offset);
                manager.props.add(prop);
            }
        }
        for (PropManager.PropListener listener : manager.listeners) {
            listener.onPropsChanged(manager.props);
        }
        GiftLogger.logPropListSuccess(0L, 0L, response.logId, SystemClock.uptimeMillis() - startTime);
    }
}
