package com.bytedance.android.livesdk.chatroom.game2;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.UrlBuilder;

/**
 * Opens the host's challenge (hashtag) detail page from the room; the bundle's values go along as
 * the page's parameters. The room keeps where it went ("source"_"challenge_page"), so that coming
 * back it can reopen the hashtag dialog.
 */
public final class ChallengeDetailRouter {
    public static ChangeQuickRedirect patchRedirect;

    public static void openDetail(Activity activity, DataCenter dataCenter, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{activity, dataCenter, bundle}, null, patchRedirect, true, 19290).isSupported || activity == null) {
            return;
        }
        UrlBuilder url = new UrlBuilder("sslocal://challenge/detail");
        for (String key : bundle.keySet()) {
            url.addParam(key, String.valueOf(bundle.get(key)));
        }
        if (dataCenter != null) {
            dataCenter.put("data_from_back_scene", bundle.getString("source") + "_" + bundle.getString("challenge_page"));
        }
        AppDependenciesImpl.getInstance().getSchemaHandler().handle(activity, Uri.parse(url.build()));
    }
}
