package com.bytedance.android.livesdk.monitor.wallet;

import com.bytedance.android.live.core.log2.EventReporter;

import java.util.Map;

/** Reports the wallet requests: status 0 success or 1 failure, how long they took, and the error. */
public final class WalletMonitor {
    static final String WALLET_INFO = "ttlive_wallet_info_status";

    private WalletMonitor() {
    }

    public static void monitorWalletInfo(int status, long duration, Map<String, ?> extra) {
        EventReporter.monitorStatusAndDuration(WALLET_INFO + "_all", status, duration, extra);
    }

    public static void monitorWalletInfoError(int status, long duration, Map<String, ?> extra) {
        EventReporter.monitorStatusAndDuration(WALLET_INFO + "_error", status, duration, extra);
    }
}
