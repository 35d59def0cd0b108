package com.bytedance.android.livehostapi.foundation;

/** The host's answer to a charge the SDK asked for. */
public interface ChargeCallback {
    /** Told whether the charge went through. */
    interface Listener {
        void onSuccess();

        void onFailure();
    }
}
