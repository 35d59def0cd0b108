// Stands in for the host app's HostLiveServiceImpl (not in the tree): the host's live module,
// built with the application's context.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.content.Context;

import com.bytedance.android.livehostapi.platform.IHostLiveService;

public final class HostLiveServiceImpl implements IHostLiveService {
    final Context context;

    public HostLiveServiceImpl(Context context) {
        this.context = context;
    }
}
