// Stands in for the host app's AV service (its recording and editing tools, an engine that is not
// rebuilt): its record page opens the host's broadcast page with the record config.
package com.ss.android.ugc.aweme.services;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.aweme.live.LiveBroadcastActivity;
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig;

public final class AsyncAVService {
    public UiService uiService() {
        return new UiService();
    }

    public static final class UiService {
        public RecordService recordService() {
            return new RecordService();
        }
    }

    public static final class RecordService {
        public void startRecord(Activity activity, RecordConfig config) {
            activity.startActivity(new Intent(activity, LiveBroadcastActivity.class).putExtra("record_config", config));
        }
    }
}
