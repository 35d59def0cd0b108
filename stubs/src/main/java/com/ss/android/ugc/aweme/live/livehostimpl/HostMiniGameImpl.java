// Stands in for the host app's HostMiniGameImpl (not in the tree): the host has no mini-game
// engine to set up.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.business.IHostWMiniGameInitializer;

public final class HostMiniGameImpl implements IHostWMiniGameInitializer {
    @Override
    public void init() {
    }
}
