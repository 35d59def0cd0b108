/*
 * Claims URIs whose host is "sign" and hands them to the host app. The url query parameter is
 * copied into a new Intent's "url" extra, and IHostAction opens its sign activity with that
 * Intent.
 */
package com.bytedance.android.livesdk.schema;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.schema.interfaces.SchemaHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SignSchemaHandler implements SchemaHandler {
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.bytedance.android.livesdk.schema.interfaces.SchemaHandler
    public final boolean canHandle(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, patchRedirect, false, 38170);
        // Exact host match only; a null host gives false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals("sign", uri.getHost());
    }

    @Override // com.bytedance.android.livesdk.schema.interfaces.SchemaHandler
    public final boolean handle(Context context, Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, this, patchRedirect, false, 38169);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intent intent = new Intent();
        // A missing url parameter puts a null extra, which is not checked here, and handle()
        // returns true regardless.
        intent.putExtra("url", uri.getQueryParameter("url"));
        ServiceManager.getService(IHostAction.class).openSignActivity(context, intent);
        return true;
    }
}
