package com.bytedance.android.livehostapi.business.depend.livead;

import com.bytedance.android.live.base.LiveService;

/**
 * The live SDK's service for the host's mini apps in a room (LiveService$$livesdk registers
 * LiveMiniAppService under this key): a mini app tells it how many goods it shows.
 */
public interface LiveMiniAppServiceKey extends LiveService {
    void updateCommerceCount(int count);
}
