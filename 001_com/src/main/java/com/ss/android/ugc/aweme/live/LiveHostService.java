/*
 * Contract the live SDK uses to reach host features: activity classes by type, feed URLs, the
 * player, the domain, the router, resources and record-schema handling. LiveHostDepend implements
 * it.
 */
package com.ss.android.ugc.aweme.live;

import android.content.res.Resources;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livehostapi.business.IHostFeedProvider;
import com.bytedance.android.livesdkapi.state.CategoriesService;
import com.bytedance.android.livesdkapi.service.LinkRouter;
import com.bytedance.livesdk.api.LivePlayerService;

public interface LiveHostService extends LiveService {
    /**
     * In LiveHostDepend, an unknown type returns null, so the result needs a null check.
     */
    Class getActivityClass(int liveType);

    IHostFeedProvider getFeedUrlService();

    LivePlayerService getLiveConfig();

    String getLiveDomain();

    CategoriesService getLiveRouter();

    /** The host's goods and categories pages, as the host service registers them: {@link #getLiveRouter()}. */
    default CategoriesService getCategoriesService() {
        return getLiveRouter();
    }

    LinkRouter getLiveService();

    Resources getResources();

    Class getLivePlayActivityClass();

    boolean openLiveRecordSchema(String schema);
}
