// Stands in for the host app's HostUserImpl (not in the tree): the host's user provider, which
// holds the patch hook that the host's login helpers check.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.platform.provider.IHostUserProvider;
import com.meituan.robust.ChangeQuickRedirect;

public final class HostUserImpl implements IHostUserProvider {
    public static ChangeQuickRedirect redirect;
}
