package com.bytedance.android.livesdkapi.douplus;

import android.content.Context;

import com.bytedance.android.livesdk.observable.Observer2;

import java.util.Map;

/**
 * The host's promotion service for a live (its "DOU+" entry), which the host registers when it has
 * one: whether a room can be promoted, and the host's promotion page for it.
 */
public interface DouPlusService {
    /**
     * Asks whether the room of anchor {@code secAnchorId} has a promotion entry; {@code callback} gets
     * a {@link com.bytedance.android.live.base.model.douplus.DouPlusEntryInfo}.
     */
    void requestDouPlusEntry(String secAnchorId, long roomId, String enterFrom, Observer2 callback);

    /** Opens the host's promotion page of {@code entry}; {@code listener} is told when it shows and closes. */
    void openDouPlusEntry(Context context, Map<String, String> params, String entry, DouPlusEntryListener listener);

    /** An event of the promotion entry (shown, clicked) with its parameters, to the host's analytics. */
    void logEvent(boolean isV1, String event, String label, Map<String, String> params);
}
