package com.bytedance.android.livehostapi.business;

/** The host's live configuration (its live player), as the host service hands it out. */
public interface IHostLiveConfig {
    /** The host's debug settings; none by default. */
    default Object getDebugConfig() {
        return null;
    }
}
