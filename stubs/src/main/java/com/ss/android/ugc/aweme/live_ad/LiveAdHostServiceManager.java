// Stands in for the host app's LiveAdHostServiceManager (not in the tree): holds the host's live ad
// service once the host's live module has made it.
package com.ss.android.ugc.aweme.live_ad;

import com.bytedance.android.livehostapi.business.IHostLiveAd;
import com.meituan.robust.ChangeQuickRedirect;

public final class LiveAdHostServiceManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();
    private static final LiveAdHostServiceManager INSTANCE = new LiveAdHostServiceManager();

    public IHostLiveAd liveAdHostService;

    public static final class Companion {
        public LiveAdHostServiceManager getInstance() {
            return INSTANCE;
        }
    }
}
