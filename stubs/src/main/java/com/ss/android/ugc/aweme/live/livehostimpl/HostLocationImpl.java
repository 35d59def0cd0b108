// Stands in for the host app's location (not in the tree): the code of the city the host placed the
// viewer in, from the host's setting "host.nearby.city" (a system property); empty when the host has
// no place for the viewer.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.platform.IHostLocation;

public final class HostLocationImpl implements IHostLocation {
    @Override
    public String getNearbyCityCode() {
        return System.getProperty("host.nearby.city", "");
    }
}
