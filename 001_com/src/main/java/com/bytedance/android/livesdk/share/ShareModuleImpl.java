/*
 * Passes share requests to the host's IHostShare with the same activity, payload and callback:
 * share goes to the host's share, and shareRoom goes to its showShareDialog. With a null host
 * share both methods return at once, and this code does not call the callback.
 */
package com.bytedance.android.livesdk.share;

import android.app.Activity;

import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;
import com.meituan.robust.ChangeQuickRedirect;

/** The share module over the host's {@link IHostShare}; with no host share, nothing is shared. */
public class ShareModuleImpl implements ShareModule {
    public static ChangeQuickRedirect patchRedirect;
    private final IHostShare hostShare;

    /**
     * hostShare is fixed here and may be null; each call checks it.
     */
    public ShareModuleImpl(IHostShare hostShare) {
        this.hostShare = hostShare;
    }

    @Override
    public void share(Activity activity, RoomPayload payload, ShareCallback callback) {
        if (hostShare != null) {
            hostShare.share(activity, payload, callback);
        }
    }

    @Override
    public void shareRoom(Activity activity, RoomPayload payload, ShareCallback callback) {
        if (hostShare != null) {
            hostShare.showShareDialog(activity, payload, callback);
        }
    }
}
