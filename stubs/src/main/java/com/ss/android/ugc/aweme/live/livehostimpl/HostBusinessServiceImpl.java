// Stands in for the host app's HostBusinessServiceImpl (not in the tree): the host's business services.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.business.IHostBusinessService;

public final class HostBusinessServiceImpl implements IHostBusinessService {
}
