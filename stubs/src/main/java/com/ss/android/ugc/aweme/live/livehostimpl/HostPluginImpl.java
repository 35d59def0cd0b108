// Stands in for the host app's HostPluginImpl (not in the tree): the host's plugins (no plugin is installed on demand).
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.foundation.provider.IHostPluginProvider;

public final class HostPluginImpl implements IHostPluginProvider {
}
