// Stands in for the host app's HostBusinessDelegateImpl (not in the tree): the host's business pages (publishing, stickers, POIs: none is rebuilt, so each call answers nothing).
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.business.provider.IHostBusinessProvider;

public final class HostBusinessDelegateImpl implements IHostBusinessProvider {
}
