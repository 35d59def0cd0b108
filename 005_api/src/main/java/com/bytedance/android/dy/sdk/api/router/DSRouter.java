/*
 * Contract for a URI router, where match decides whether the router applies and isPublic controls
 * access from the public activity entry.
 */
package com.bytedance.android.dy.sdk.api.router;

import android.content.Context;
import android.net.Uri;

import com.bytedance.android.dy.sdk.api.DSApiVersion;

/**
 * 路由器，例如
 * <p>短视频协议：sslocal://.*</p>
 */
@DSApiVersion(310)
public abstract class DSRouter {
    /**
     * 是否允许通过DSRouterActivity（需要公开路由时）访问
     * <p>
     * 默认为false
     * </p>
     */
    public boolean isPublic() {
        return false;
    }

    /**
     * 匹配uri，路由管理器会从前到后遍历所有动态注册的路由器，调用该方法判断是否匹配
     */
    public abstract boolean match(Context context, Uri uri);

    /**
     * Return true when the URI was handled; false lets the manager try the next matching router.
     */
    public abstract boolean handle(Context context, Uri uri);
}
