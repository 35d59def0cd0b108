// Stands in for the host app's LiveHostOuterService (not in the tree). The host's share panel and
// report page are not rebuilt: a share ends at once with an error, which the callback hears, and a
// report goes to the host's event log. The test-server switch is the "live.boe" system property.
package com.ss.android.ugc.aweme.live;

import android.app.Activity;
import android.content.Context;

import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;
import com.bytedance.android.livehostapi.platform.IHostLog;

import java.util.HashMap;
import java.util.Map;

public final class LiveHostOuterService implements ILiveHostOuterService {
    private static final LiveHostOuterService INSTANCE = new LiveHostOuterService();

    public static Object createILiveHostOuterServicebyMonsterPlugin(boolean fromPlugin) {
        return INSTANCE;
    }

    @Override
    public boolean enableBoe() {
        return Boolean.getBoolean("live.boe");
    }

    @Override
    public void share(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback) {
        noSharePanel(shareCallback);
    }

    @Override
    public void shareLive(Context context, UserModel userModel, RoomPayload roomPayload, ShareCallback shareCallback) {
        noSharePanel(shareCallback);
    }

    @Override
    public void showShareDialog(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback) {
        noSharePanel(shareCallback);
    }

    /** The host's live entrance has no animation to switch. */
    @Override
    public void setLiveEntranceAnimEnable(boolean enable) {
    }

    @Override
    public void report(Activity activity, String source, String createdAt, String updatedAt, String extra, boolean isAnchor, Map<String, String> params) {
        IHostLog log = ServiceManager.getService(IHostLog.class);
        if (log != null) {
            Map<String, String> event = new HashMap<>(params);
            event.put("source", source);
            log.logEvent("live_report", event);
        }
    }

    private static void noSharePanel(ShareCallback shareCallback) {
        if (shareCallback != null) {
            shareCallback.onShareError(new UnsupportedOperationException("the host has no share panel"));
        }
    }
}
