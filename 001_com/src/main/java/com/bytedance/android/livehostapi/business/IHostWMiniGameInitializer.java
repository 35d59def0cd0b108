package com.bytedance.android.livehostapi.business;

import com.bytedance.android.live.base.LiveService;

/**
 * Asks the host to set up mini-game support through a single argument-free init call.
 */
public interface IHostWMiniGameInitializer extends LiveService {
    void init();
}
