package com.bytedance.android.livehostapi.business;

import android.app.Activity;

import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;

/** The host app's report page: a user or a room reported from the live SDK. */
public interface IHostReport {
    /** Opens the host's report of {@code payload} under {@code section} ("user", "live", "live_comment"). */
    void report(Activity activity, RoomPayload payload, String section);
}
