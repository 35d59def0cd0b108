// Stands in for the host app's share channel (not in the tree): a share target such as a chat app,
// available when its app is installed.
package com.ss.android.ugc.aweme.sharer;

import android.content.Context;

public final class ShareChannel {
    private final String packageName;

    public ShareChannel(String packageName) {
        this.packageName = packageName;
    }

    public boolean isAvailable(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }
}
