// Stands in for the host app's ILiveOuterService (not in the tree): the host's live module as its
// other modules see it; here, whether the live SDK has been started, and the host's promotion (Dou+)
// service that its share panel uses.
package com.ss.android.ugc.aweme.live;

import android.content.Context;

import com.bytedance.android.livesdkapi.douplus.DouPlusEntryListener;

import java.util.Map;

public interface ILiveOuterService {
    LiveInitService getLiveInitService();

    LiveDouPlusService getLiveDouPlusService();

    interface LiveInitService {
        boolean isInitialized();
    }

    interface LiveDouPlusService {
        void openPanel(Context context, Map<String, String> params, String entry, DouPlusEntryListener listener);

        void logEvent(boolean isV1, String event, String label, Map<String, String> params);
    }
}
