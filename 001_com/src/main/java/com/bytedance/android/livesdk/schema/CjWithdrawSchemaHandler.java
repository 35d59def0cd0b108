/*
 * Opens the wallet's CJ withdraw cashier page for URIs whose host is "cjpay". handle() reads the
 * target url and display options from the query and appends an optional tag. When the target host
 * is on an allowed list and the URI carries risk_data, it decodes that URL-safe Base64 JSON, adds
 * host app and device fields, re-encodes it and appends it as a risk_info query parameter. The
 * allowed hosts are read once, in the constructor, and shared by every later call. Any failure
 * while adding risk info falls back to the tagged url, so the page still opens.
 */
package com.bytedance.android.livesdk.schema;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.schema.interfaces.SchemaHandler;
import com.bytedance.common.utility.Lists;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CjWithdrawSchemaHandler implements SchemaHandler {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Host suffixes for which risk info may be added; filled only by the constructor and read by
     * shouldAddRiskInfo.
     */
    private List<String> riskInfoHosts = new ArrayList();

    public CjWithdrawSchemaHandler() {
        // When the setting yields no hosts, "snssdk.com" alone is allowed; otherwise the
        // configured list is used as given, with no default added.
        List<String> value = LiveSettingKeys.CJ_SCHEMA_RISK_INFO_HOSTS.getValue();
        if (Lists.isEmpty(value)) {
            this.riskInfoHosts.add("snssdk.com");
        } else {
            this.riskInfoHosts.addAll(value);
        }
    }

    @Override // com.bytedance.android.livesdk.schema.interfaces.SchemaHandler
    public final boolean handle(Context context, Uri uri) {
        String targetUrl;
        // When the patch redirect supplies a result, that result is returned instead of running
        // the body; every method here opens the same way.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, this, patchRedirect, false, 38137);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String url = uri.getQueryParameter("url");
        String title = uri.getQueryParameter("title");
        String tag = uri.getQueryParameter("tag");
        String hideStatusBarParam = uri.getQueryParameter("hide_status_bar");
        // A missing or empty hide_status_bar defaults to "0"; any other value passes through
        // unchecked.
        String hideStatusBar = "0";
        if (!TextUtils.isEmpty(hideStatusBarParam)) {
            hideStatusBar = hideStatusBarParam;
        }
        // The tag is appended before risk info, so shouldAddRiskInfo sees the tagged url and
        // risk_info lands after tag in the final query.
        String taggedUrl = appendTag(tag, url);
        String statusBarColor = uri.getQueryParameter("status_bar_color");
        // Bad Base64 or JSON in risk_data throws inside addRiskInfo; catching Throwable keeps the
        // handler going with the tagged url, just without risk info.
        try {
            targetUrl = addRiskInfo(uri, taggedUrl);
        } catch (Throwable unused) {
            targetUrl = taggedUrl;
        }
        // title and status_bar_color may be null when absent and are passed on as read; once
        // execution reaches here the URI is always claimed.
        ServiceManager.getService(IWalletService.class).openCJWithdrawCacheDesk(context, targetUrl, title, hideStatusBar, statusBarColor);
        return true;
    }

    private String addRiskInfo(Uri uri, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, url}, this, patchRedirect, false, 38143);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!shouldAddRiskInfo(uri, url)) {
            return url;
        }
        String riskData = uri.getQueryParameter("risk_data");
        if (TextUtils.isEmpty(riskData)) {
            return url;
        }
        // new String uses the platform default charset, UTF-8 on Android, to turn the decoded
        // bytes back into JSON text.
        String riskJson = new String(decodeBase64Url(riskData));
        // A JSON null parses to a null map, which buildRiskInfo turns into "", so appendRiskInfo
        // then leaves the url unchanged.
        Map riskInfo = GsonProvider.getGson().fromJson(riskJson, new TypeToken<HashMap<String, String>>() {
        }.getType());
        String encodedRiskInfo = buildRiskInfo(riskInfo);
        return appendRiskInfo(url, encodedRiskInfo);
    }

    private boolean shouldAddRiskInfo(Uri uri, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, url}, this, patchRedirect, false, 38140);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An existing risk_info anywhere in the url blocks a second one; a null uri or url also
        // means nothing is added.
        if (uri == null || url == null || url.contains("risk_info")) {
            return false;
        }
        if (TextUtils.isEmpty(uri.getQueryParameter("risk_data"))) {
            return false;
        }
        // A url without a host gives null here, which isHostMatch rejects as empty.
        String host = Uri.parse(url).getHost();
        for (String allowedHost : this.riskInfoHosts) {
            if (isHostMatch(host, allowedHost)) {
                return true;
            }
        }
        return false;
    }

    // Matches the domain itself or one of its subdomains.
    private static boolean isHostMatch(String host, String domain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host, domain}, null, patchRedirect, true, 38144);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null or empty arguments, or a host shorter than the domain, never match.
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(host) || host.length() < domain.length() || !host.endsWith(domain)) {
            return false;
        }
        if (domain.equals(host)) {
            return true;
        }
        // Example: host "a.snssdk.com" (12 chars) and domain "snssdk.com" (10) give index 2, and
        // charAt(1) is '.', so it matches; "xsnssdk.com" gives index 1 with 'x' before the suffix,
        // so it does not.
        int index = host.length() - domain.length();
        return index > 0 && host.charAt(index - 1) == '.';
    }

    // Decodes URL-safe Base64 that may come without padding.
    private static byte[] decodeBase64Url(String data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, 38138);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // Padding brings the length to a multiple of four: a 6-character input has remainder 2 and
        // gets "==", an 11-character one has remainder 3 and gets "=".
        String normalized = data.replace('-', '+').replace('_', '/');
        int remainder = normalized.length() % 4;
        if (remainder > 0) {
            normalized = normalized + "====".substring(remainder);
        }
        return Base64.decode(normalized, Base64.DEFAULT);
    }

    private String buildRiskInfo(Map riskInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{riskInfo}, this, patchRedirect, false, 38135);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (riskInfo == null) {
            return "";
        }
        // These writes overwrite any same-named keys sent in risk_data, so the host's values
        // always replace the caller's.
        riskInfo.put("version_code", ServiceManager.getService(IHostContext.class).getVersionCode());
        riskInfo.put("user_agent", getUserAgent());
        riskInfo.put("app_name", ServiceManager.getService(IHostContext.class).appName());
        riskInfo.put("did", ServiceManager.getService(IHostContext.class).getServerDeviceId());
        riskInfo.put("channel", ServiceManager.getService(IHostContext.class).getChannel());
        riskInfo.put("device_platform", "android");
        riskInfo.put("device_type", Build.MODEL);
        riskInfo.put("os_version", Build.VERSION.RELEASE);
        riskInfo.put("aid", String.valueOf(ServiceManager.getService(IHostContext.class).appId()));
        riskInfo.put("iid", AppLog.getInstallId());
        // The enlarged map is serialized back to JSON and encoded with encodeBase64Url, the
        // reverse of decodeBase64Url.
        return encodeBase64Url(GsonProvider.getGson().toJson(riskInfo));
    }

    // Encodes to URL-safe Base64 without padding.
    private static String encodeBase64Url(String data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, patchRedirect, true, 38141);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // The character replacements and removal of every '=' give unpadded URL-safe text, which
        // decodeBase64Url can pad back.
        return new String(Base64.encode(data.getBytes(), 11)).replace('+', '-').replace('/', '_').replaceAll("=", "");
    }

    private String appendRiskInfo(String url, String riskInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, riskInfo}, this, patchRedirect, false, 38145);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // With no risk info or no url, the url is returned unchanged.
        if (TextUtils.isEmpty(riskInfo) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder buildUpon = Uri.parse(url).buildUpon();
        // Uri.Builder encodes the value as it appends it as a query parameter.
        buildUpon.appendQueryParameter("risk_info", riskInfo);
        return buildUpon.build().toString();
    }

    private String getUserAgent() {
        String userAgent;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38139);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // System.getProperty can throw a SecurityException; that and a missing property both
            // give an empty user agent.
            userAgent = System.getProperty("http.agent");
        } catch (Throwable unused) {
            userAgent = "";
        }
        return userAgent == null ? "" : userAgent;
    }

    @Override // com.bytedance.android.livesdk.schema.interfaces.SchemaHandler
    public final boolean canHandle(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, patchRedirect, false, 38142);
        // Matches only the exact host "cjpay"; TextUtils.equals yields false for a null host.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals("cjpay", uri.getHost());
    }

    private String appendTag(String tag, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, url}, this, patchRedirect, false, 38136);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty or missing tag leaves the url untouched; otherwise tag is added after any
        // existing query parameters.
        if (!TextUtils.isEmpty(tag)) {
            Uri.Builder buildUpon = Uri.parse(url).buildUpon();
            buildUpon.appendQueryParameter("tag", tag);
            url = buildUpon.build().toString();
        }
        return url;
    }
}
