/*
 * Plain settings holder. versionCode is fixed from BuildConfig.TT_VERSION_CODE,
 * pauseWhenAppBackground and autoFetchPlugin default to true, and the remaining fields default to
 * false or null.
 */
package com.bytedance.android.openlive.broadcast;

import com.bytedance.android.dy.sdk.api.DSApiVersion;

@DSApiVersion(312)
@SuppressWarnings("unused")
public class DouyinBroadcastParams {
    public String appId = null;

    public String appName = null;

    public final int versionCode = BuildConfig.TT_VERSION_CODE;

    /* 视频包调试模式 */
    public boolean isDebug = false;

    public boolean pauseWhenAppBackground = true;

    /* 自动拉取插件，default true */
    public boolean autoFetchPlugin = true;

    public String pluginPath = null;

    public boolean disableOAId = false;

    public boolean disableAndroidId = false;
}
