// Stands in for the host app's LiveOuterServiceImpl (not in the tree): the live SDK counts as
// started once the host's live module has registered its host service with it.
package com.ss.android.ugc.aweme.di;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.IHostService;
import com.ss.android.ugc.aweme.live.ILiveOuterService;

public final class LiveOuterServiceImpl implements ILiveOuterService {
    private static final LiveOuterServiceImpl INSTANCE = new LiveOuterServiceImpl();

    public static ILiveOuterService createILiveOuterServicebyMonsterPlugin(boolean fromPlugin) {
        return INSTANCE;
    }

    @Override
    public LiveInitService getLiveInitService() {
        return () -> ServiceManager.getService(IHostService.class) != null;
    }
}
