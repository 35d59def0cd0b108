package com.bytedance.android.livesdk.utils.ntp;

import com.bytedance.android.live.core.log.LiveLogger;

import io.reactivex.functions.Consumer;

/**
 * Takes the answer of each hourly NTP sync (true when the clock offset was measured) and logs a
 * failed one; getServerTime keeps the last offset that was measured.
 */
final class NtpSyncConsumer implements Consumer<Boolean> {
    static final NtpSyncConsumer INSTANCE = new NtpSyncConsumer();

    private NtpSyncConsumer() {
    }

    @Override
    public void accept(Boolean synced) {
        if (!Boolean.TRUE.equals(synced)) {
            LiveLogger.warn("LiveNtpUtil", "ntp sync failed");
        }
    }
}
