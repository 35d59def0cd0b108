// Stands in for the host app's HostSchemaImpl (not in the tree): the host's schema handler.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.platform.provider.IHostSchemaProvider;

public final class HostSchemaImpl implements IHostSchemaProvider {
}
