package com.bytedance.android.livesdkapi.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;

/**
 * The live service that the SDK registers for its host ({@code LiveServiceLocator},
 * {@code LinkRouterLocator}): the SDK's services by interface, its schemas and its status.
 */
public interface LinkRouter {
    <T> T getService(Class<T> cls);

    /** Opens a live schema or page. */
    void openUri(Context context, Uri uri);

    void handleSchema(Context context, Uri uri);

    /** Tells the live service of a commerce status change. */
    void notifyStatus(int status);

    /** The anchor's broadcast screen for the current room, in {@code mode}, with the host page's arguments. */
    Fragment createBroadcastFragment(LiveMode mode, Bundle args);

    /** The player that previews rooms on the feed's cards. */
    default com.bytedance.android.livesdkapi.depend.live.LivePlayer getPreviewPlayer() {
        return null;
    }

    /** The live service's settings for the feed's room previews; none by default. */
    default com.bytedance.android.livesdkapi.depend.live.LiveConfig getLiveConfig() {
        return null;
    }

    /** A message manager of the room's messages of {@code wsMethods} (comma separated); none by default. */
    default com.ss.ugc.live.sdk.message.interfaces.IMessageManager createMessageManager(long roomId, Context context, String wsMethods) {
        return null;
    }

    /** The host app's info; its id is the host context's, empty without a host. */
    default AppInfo getAppInfo() {
        return () -> {
            com.bytedance.android.livehostapi.foundation.IHostContext host =
                    com.bytedance.android.livehostapi.HostServiceProvider.getInstance().hostContext();
            return host != null ? String.valueOf(host.appId()) : "";
        };
    }

    /** What the live service knows of its host app. */
    interface AppInfo {
        String getAppId();
    }
}
