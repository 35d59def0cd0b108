// Stands in for the host app's HostCommonImpl (not in the tree): the host's common helpers.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.foundation.IHostCommon;

public final class HostCommonImpl implements IHostCommon {
}
