// Stands in for the host app's HostPlatformImpl (not in the tree): the host's platform bridge.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.platform.IHostPlatformBridge;

public final class HostPlatformImpl implements IHostPlatformBridge {
}
