/*
 * Keeps a process-wide ordered list of registered routers and dispatches URIs to them. The string
 * overloads turn input into a Uri, adding the sslocal scheme when none is present, before reaching
 * the Uri-based open. That open walks the routers in registration order and stops at the first
 * whose handle succeeds. The onlyPublic flag, set by the router activity, skips routers that do
 * not declare themselves public.
 */
package com.bytedance.android.dy.sdk.api.router;

import android.content.Context;
import android.net.Uri;

import com.bytedance.android.dy.sdk.api.DSApiVersion;
import com.bytedance.android.dy.sdk.api.log.DYLogger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 路由管理器
 */
@DSApiVersion(310)
public class DSRouterManager {
    /**
     * Copy-on-write, so a register call made while open is iterating does not throw; each loop
     * sees a snapshot.
     */
    private final static CopyOnWriteArrayList<DSRouter> list = new CopyOnWriteArrayList<>();

    /**
     * 动态注册路由器
     *
     * @param router DSRouter实现类，用于验证是否匹配（match方法），如果匹配，由handle方法接管任务
     */
    public static void register(DSRouter router) {
        if (router != null) {
            logD("register " + router.getClass().getName());
            list.add(router);
        }
    }

    public static void logD(String text) {
        DYLogger.d("ds_common_api", "[#DSRouter#]" + text);
    }

    public static boolean open(Context context, String url) {
        if (url == null) {
            return false;
        }
        return open(context, url, false);
    }

    public static boolean open(Context context, String url, boolean onlyPublic) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        if (!url.contains("://")) {
            url = "sslocal://" + url; //此处写死少许耦合
        }
        return open(context, Uri.parse(url), onlyPublic);
    }

    public static boolean open(Context context, Uri uri) {
        return open(context, uri, false);
    }

    public static boolean open(Context context, Uri uri, boolean onlyPublic) {
        logD("open needPublic=" + onlyPublic + " uri=" + uri);
        if (uri == null) {
            return false;
        }
        boolean canOpen = false;
        for (DSRouter router : list) {
            if (onlyPublic && !router.isPublic()) {
                continue;
            }
            if (router.match(context, uri)) {
                logD("uri match success : router=" + router.getClass().getName());
                // A router that matches but fails to handle does not end the loop, so later
                // matching routers still get a chance.
                if (router.handle(context, uri)) {
                    logD("router handle success");
                    canOpen = true;
                    break;
                } else {
                    logD("router handle failed");
                }
            }
        }
        if (!canOpen) {
            logD("uri match failed");
        }
        return canOpen;
    }
}
