/*
 * Handles schema URIs whose host is webcast_lynxview by opening the Lynx page named in their url
 * query parameter. handle first builds the target URL with buildLynxUrl, then tries to show it as
 * a popup dialog from buildLynxViewDialogFragment inside the FragmentActivity reached from the
 * context. If no dialog is built or no activity is found, it passes the URL and a Bundle of
 * display flags to IHostAction.openLiveLynx. Layout and flag values come from query parameters
 * read through getIntParam and getStringParam, which return a default when a parameter is missing
 * or unreadable. Each method starts with a PatchProxy check whose supported result replaces the
 * method's own logic.
 */
package com.bytedance.android.livesdk.schema;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragmentBuilder;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.schema.interfaces.SchemaHandler;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LynxViewSchemaHandler implements SchemaHandler {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public boolean canHandle(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, quickRedirect, false, 38177);
        if (proxy.isSupported) {
            return ((Boolean)proxy.result).booleanValue();
        }
        // Only the host is compared, so any scheme or path with this host matches; a URI without a
        // host gives null and does not match.
        return TextUtils.equals("webcast_lynxview", uri.getHost());
    }

    @Override
    public boolean handle(Context context, Uri uri) {
        String statusBarColor;
        boolean shown;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, this, quickRedirect, false, 38174);
        if (proxy.isSupported) {
            return ((Boolean)proxy.result).booleanValue();
        }
        // A missing or empty url parameter returns false before any dialog or host call, so the
        // schema counts as unhandled.
        String buildLynxUrl = buildLynxUrl(uri);
        if (StringUtils.isEmpty(buildLynxUrl)) {
            return false;
        }
        // Null here means the type parameter is not popup, which leads to the host fallback below.
        LiveDialogFragment buildLynxViewDialogFragment = buildLynxViewDialogFragment(uri);
        // Up to the shown flag, the dialog is shown only when both context and fragment are
        // non-null and the context resolves to a FragmentActivity.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{context, buildLynxViewDialogFragment}, null, quickRedirect, true, 38180);
        if (proxy2.isSupported) {
            shown = ((Boolean) proxy2.result).booleanValue();
        } else if (context == null || buildLynxViewDialogFragment == null) {
            shown = false;
        } else {
            // A null activity is treated like a missing dialog and also falls through to the host
            // path.
            FragmentActivity activity = ActivityUtils.getFragmentActivity(context);
            if (activity != null) {
                LiveDialogFragment.showDialog(activity, buildLynxViewDialogFragment);
                shown = true;
            } else {
                shown = false;
            }
        }
        if (shown) {
            return true;
        }
        // No dialog could be shown: open the lynx page through the host instead
        PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{buildLynxUrl, context, uri}, this, quickRedirect, false, 38176);
        if (proxy3.isSupported) {
            return ((Boolean)proxy3.result).booleanValue();
        }
        Bundle bundle = new Bundle();
        // Flags are true only for the exact value 1; an absent or non-numeric value falls back to
        // 0. Example: hide_nav_bar=1 gives true, hide_nav_bar=yes fails to parse, becomes 0 and
        // gives false.
        bundle.putBoolean("hide_nav_bar", getIntParam(uri, "hide_nav_bar", 0) == 1);
        boolean hideStatusBar = true;
        if (getIntParam(uri, "hide_status_bar", 0) != 1) {
            hideStatusBar = false;
        }
        bundle.putBoolean("hide_status_bar", hideStatusBar);
        // Serves as the value for both colors when uri is null; with a uri, an absent parameter is
        // stored as null, since getQueryParameter returns null for it.
        String statusBarBgColor = "";
        if (uri != null) {
            statusBarColor = uri.getQueryParameter("status_bar_color");
        } else {
            statusBarColor = statusBarBgColor;
        }
        bundle.putString("status_bar_color", statusBarColor);
        if (uri != null) {
            statusBarBgColor = uri.getQueryParameter("status_bar_bg_color");
        }
        bundle.putString("status_bar_bg_color", statusBarBgColor);
        bundle.putInt("bundle_web_view_background_color", ResourceUtils.getAppColor(2131626310));
        bundle.putBoolean("bundle_user_webview_title", true);
        // Unlike the other flags, load_taro defaults to 1, so it is true unless the URI sets it to
        // another number.
        bundle.putBoolean("bundle_load_taro", getIntParam(uri, "load_taro", 1) == 1);
        // The host call's outcome is not checked; handle reports true once the request is passed
        // on.
        ServiceManager.getService(IHostAction.class).openLiveLynx(buildLynxUrl, bundle, context);
        return true;
    }

    /**
     * Returns the decoded url parameter as the target, with status_bar_height copied onto it when
     * present; returns null for a null uri or a missing or empty url.
     */
    private String buildLynxUrl(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, quickRedirect, false, 38181);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (uri == null) {
            return null;
        }
        String queryParameter = uri.getQueryParameter("url");
        if (StringUtils.isEmpty(queryParameter)) {
            return null;
        }
        Uri parse = Uri.parse(queryParameter);
        String queryParameter2 = uri.getQueryParameter("status_bar_height");
        if (!StringUtils.isEmpty(queryParameter2)) {
            // Example: url=page%3Fx%3D1 with status_bar_height=44 yields
            // page?x=1&status_bar_height=44, appended as a new query parameter of the target.
            parse = parse.buildUpon().appendQueryParameter("status_bar_height", queryParameter2).build();
        }
        return parse.toString();
    }

    /**
     * Builds the popup dialog for the URI, or returns null when the type is not popup; the gravity
     * parameter picks one of two builder setups.
     */
    private LiveDialogFragment buildLynxViewDialogFragment(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, quickRedirect, false, 38175);
        if (proxy.isSupported) {
            return (LiveDialogFragment) proxy.result;
        }
        // Recomputes the URL handle already built; a non-empty result also guarantees uri is
        // non-null for the reads below.
        String buildLynxUrl = buildLynxUrl(uri);
        if (StringUtils.isEmpty(buildLynxUrl)) {
            return null;
        }
        String queryParameter = uri.getQueryParameter("type");
        if (queryParameter == null) {
            queryParameter = "";
        }
        // typeIndex stays -1 unless the type equals popup (0) or fullscreen (1); the hash
        // comparison only pre-filters and equals decides. A missing type becomes empty and stays
        // -1.
        int typeIndex = -1;
        int hashCode = queryParameter.hashCode();
        if (hashCode != 106852524) {
            if (hashCode == 110066619 && queryParameter.equals("fullscreen")) {
                typeIndex = 1;
            }
        } else if (queryParameter.equals("popup")) {
            typeIndex = 0;
        }
        // Only the popup type is shown as a dialog
        if (typeIndex != 0) {
            return null;
        }
        // gravity=bottom selects the bottom variant; any other value, or none, builds the variant
        // further down.
        if (TextUtils.equals("bottom", uri.getQueryParameter("gravity"))) {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{buildLynxUrl, uri}, this, quickRedirect, false, 38178);
            if (proxy2.isSupported) {
                return (LiveDialogFragment) proxy2.result;
            }
            // Bottom variant: setRadiusCorners gets the radius (default 8) for its first two
            // arguments and 0 for the last two, so radius=12 gives (12, 12, 0, 0). Width defaults
            // to the screen width converted from px to dp, height to 400, and
            // pull_down_indicator_not_show defaults to 1.
            WebDialogFragmentBuilder builder = ServiceManager.getService(BrowserService.class).buildLynxDialog(buildLynxUrl, getStringParam(uri, "fallback_url"), null).setRadiusCorners(getIntParam(uri, "radius", 8), getIntParam(uri, "radius", 8), 0, 0).setHeight(getIntParam(uri, "height", 400)).setWidth(getIntParam(uri, "width", (int) ResourceUtils.px2dp(ResourceUtils.getScreenWidth()))).setMargin(getIntParam(uri, "margin", 0)).setGravity(80).setHeightPercent(getIntParam(uri, "height_percent", 0)).setWidthPercent(getIntParam(uri, "width_percent", 0)).setHorizontalHeight(getIntParam(uri, "horizontal_height", 0)).setHorizontalWidth(getIntParam(uri, "horizontal_width", 0)).setRateHeight(getIntParam(uri, "rate_height", -1)).setPullDownIndicatorNotShow(getIntParam(uri, "pull_down_indicator_not_show", 1) == 1).setPullDownHeight(getIntParam(uri, "pull_down_height", 0)).setShowBack(getIntParam(uri, "show_back", 0) == 1).setShowClose(getIntParam(uri, "show_close", 0) == 1).setPullDownClose(getIntParam(uri, "pull_down_close", 0) == 1).setLandscapeCustomGravity(getIntParam(uri, "landscape_custom_gravity", 0) == 1).setLandscapeCustomHeight(getIntParam(uri, "landscape_custom_height", 0) == 1).setLoadTaro(getIntParam(uri, "load_taro", 1) == 1);
            // The dim setting is only applied when the parameter is given
            int showDim = getIntParam(uri, "show_dim", -1);
            if (showDim != -1) {
                builder = builder.setShowDim(showDim == 1);
            }
            return builder.build();
        }
        PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{buildLynxUrl, uri}, this, quickRedirect, false, 38172);
        if (proxy3.isSupported) {
            return (LiveDialogFragment) proxy3.result;
        }
        // Default variant: one radius, 300 wide and 400 high by default. mask_click_disable=1
        // turns off cancel on outside touch, while an absent or non-numeric value keeps it on.
        // open_animate defaults to 1, so animation stays on unless set otherwise.
        return ServiceManager.getService(BrowserService.class).buildLynxDialog(buildLynxUrl, getStringParam(uri, "fallback_url"), null).setRadius(getIntParam(uri, "radius", 8)).setHeight(getIntParam(uri, "height", 400)).setHeightPercent(getIntParam(uri, "height_percent", 0)).setWidth(getIntParam(uri, "width", 300)).setMargin(getIntParam(uri, "margin", 0)).setGravity(17).setWidthPercent(getIntParam(uri, "width_percent", 0)).setHorizontalHeight(getIntParam(uri, "horizontal_height", 0)).setHorizontalWidth(getIntParam(uri, "horizontal_width", 0)).setShowBack(getIntParam(uri, "show_back", 0) == 1).setShowClose(getIntParam(uri, "show_close", 0) == 1).setCancelOnTouchOutside(getIntParam(uri, "mask_click_disable", 0) == 0).setLandscapeCustomHeight(getIntParam(uri, "landscape_custom_height", 0) == 1).setLandscapeCustomGravity(getIntParam(uri, "landscape_custom_gravity", 0) == 1).setLoadTaro(getIntParam(uri, "load_taro", 1) == 1).setNeedAnimation(getIntParam(uri, "open_animate", 1) == 1).build();
    }

    /**
     * Any failure returns the default: a null uri, a missing parameter or text Integer.parseInt
     * rejects. Example: width=abc with default 300 gives 300; width=-5 gives -5, as the range is
     * not checked.
     */
    private static int getIntParam(Uri uri, String str, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, str, Integer.valueOf(i)}, null, quickRedirect, true, 38171);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            String queryParameter = uri.getQueryParameter(str);
            // Dereferences the value so a missing parameter throws and lands in the catch instead
            // of reaching parseInt.
            queryParameter.getClass();
            return Integer.parseInt(queryParameter);
        } catch (Exception unused) {
            return i;
        }
    }

    /**
     * Follows getIntParam's pattern: a null uri or missing parameter returns an empty string
     * rather than null, so an absent fallback_url reaches buildLynxDialog as an empty string.
     */
    private static String getStringParam(Uri uri, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, str}, null, quickRedirect, true, 38173);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            String queryParameter = uri.getQueryParameter(str);
            queryParameter.getClass();
            return String.valueOf(queryParameter);
        } catch (Exception unused) {
            return "";
        }
    }
}
