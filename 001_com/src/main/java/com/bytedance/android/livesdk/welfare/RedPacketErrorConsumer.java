/*
 * Reports a failed welfare red packet request as a ttlive_welfare_red_packet_view event and does
 * nothing to the widget, so no page opens.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;

/** The welfare red packet request failed: reported, and nothing opens. */
public final class RedPacketErrorConsumer implements Consumer<Throwable> {
    private final WelfareRedPacketWidget widget;

    RedPacketErrorConsumer(WelfareRedPacketWidget widget) {
        this.widget = widget;
    }

    @Override
    public void accept(Throwable throwable) {
        JSONObject object = new JSONObject();
        // The code is 1 for every failure, so the cause can be told apart only by error_msg, the
        // throwable's class and message.
        JsonUtils.putLong(object, "error_code", 1L);
        JsonUtils.putString(object, "error_msg", throwable.toString());
        EventReporter.report("ttlive_welfare_red_packet_view", 1, object);
    }
}
