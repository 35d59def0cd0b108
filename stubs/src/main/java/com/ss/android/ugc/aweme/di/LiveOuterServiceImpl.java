// Stands in for the host app's LiveOuterServiceImpl (not in the tree): the live SDK counts as
// started once the host's live module has registered its host service with it; the promotion
// service is the one that the host's live module registers (hostbusiness).
package com.ss.android.ugc.aweme.di;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.livesdkapi.douplus.DouPlusService;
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

    @Override
    public LiveDouPlusService getLiveDouPlusService() {
        return (LiveDouPlusService) ServiceManager.getService(DouPlusService.class);
    }
}
