/*
 * Static helpers that route commerce features to host services obtained from HostServiceProvider
 * and LinkRouterLocator. They cover alert dialogs, toasts, schema and URI opening, the Taobao app,
 * event logging, channel lookup and an allow-list check on the current user. Host apps whose appId
 * is 1128 or 1112 get a locally built ECAlertDialog, and all others get the host's own showDialog.
 * Several helpers return quietly when the context, the host service or the router is null.
 * trackEvent, getContext and updateCommerceCount2 call through without such checks.
 */
package com.bytedance.android.livesdk.livecommerce;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.depend.livead.LiveMiniAppServiceKey;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.livecommerce.base.Callback;
import com.bytedance.android.livesdk.livecommerce.dialog.ECAlertDialog;
import com.bytedance.android.livesdk.livecommerce.util.ResourceStrings;
import com.bytedance.android.livesdkapi.LinkRouterLocator;
import com.bytedance.android.livesdkapi.service.LinkRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

public final class CommerceUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns the dialog that was shown, or whatever the host's showDialog returns. On the local
     * path, a zero titleId or messageId leaves that part unset.
     */
    public static Dialog showAlertDialog(Context ctx, int titleId, int messageId, int positiveButtonId, DialogInterface.OnClickListener positiveClickListener, int negativeButtonId,
                                         DialogInterface.OnClickListener negativeClickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx, Integer.valueOf(titleId), Integer.valueOf(messageId), Integer.valueOf(positiveButtonId), positiveClickListener, Integer.valueOf(negativeButtonId), negativeClickListener}, null, patchRedirect, true, 32602);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        // A null ctx returns null before any host service is touched.
        if (ctx == null) {
            return null;
        }
        if (isApp1128() || isApp1112()) {
            ECAlertDialog dialog = new ECAlertDialog(ctx);
            if (titleId != 0) {
                dialog.setTitle(titleId);
            }
            if (messageId != 0) {
                dialog.setMessage(messageId);
            }
            // These two calls stop the back key and outside touches from cancelling the local
            // dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Both buttons are set whatever their ids are, so a zero negativeButtonId still
            // reaches ECAlertDialog on this path.
            dialog.setPositiveButton(positiveButtonId, positiveClickListener);
            dialog.setNegativeButton(negativeButtonId, negativeClickListener);
            dialog.show();
            return dialog;
        }
        // The texts and the caller's listeners reach the host dialog. A zero negativeButtonId sends
        // null for both the negative text and its listener.
        String title = ResourceStrings.getString(ctx, titleId);
        String message = ResourceStrings.getString(ctx, messageId);
        String positive = ResourceStrings.getString(ctx, positiveButtonId);
        return HostServiceProvider.getInstance().hostBusiness().showDialog(ctx, title, message, positive, positiveClickListener, negativeButtonId == 0 ? null : ResourceStrings.getString(ctx, negativeButtonId),
                negativeButtonId == 0 ? null : negativeClickListener, null);
    }

    /**
     * Delegates with titleId 0, so the local dialog path shows no title.
     */
    public static Dialog showSimpleAlertDialog(Context ctx, int messageId, int positiveButtonId, DialogInterface.OnClickListener positiveClickListener, int negativeButtonId,
                                               DialogInterface.OnClickListener negativeClickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx, Integer.valueOf(messageId), Integer.valueOf(positiveButtonId), positiveClickListener, Integer.valueOf(negativeButtonId), negativeClickListener}, null, patchRedirect, true, 32603);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        return showAlertDialog(ctx, 0, messageId, positiveButtonId, positiveClickListener, negativeButtonId, negativeClickListener);
    }

    public static String getChannel2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 32592);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Any exception from the host lookup, for example a null host context, yields an empty
        // string.
        try {
            return HostServiceProvider.getInstance().hostContext().getChannel();
        } catch (Exception e) {
            return "";
        }
    }

    public static void notifyStatus(int status) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, null, patchRedirect, true, 32596).isSupported) {
            return;
        }
        // Without a router, the status is dropped silently.
        LinkRouter linkRouter = LinkRouterLocator.getLinkRouter();
        if (linkRouter != null) {
            linkRouter.notifyStatus(status);
        }
    }

    public static void showToast(Context context, String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, patchRedirect, true, 32595).isSupported) {
            return;
        }
        IHostApp hostApp = HostServiceProvider.getInstance().hostApp();
        // A null host app or a null context drops the toast without error.
        if (hostApp != null && context != null) {
            hostApp.centerToast(context, message, 0);
        }
    }

    public static void openSchema(Context context, String schema, Bundle extras) {
        if (PatchProxy.proxy(new Object[]{context, schema, extras}, null, patchRedirect, true, 32611).isSupported) {
            return;
        }
        IHostAction hostAction = HostServiceProvider.getInstance().hostAction();
        if (context == null || hostAction == null || TextUtils.isEmpty(schema)) {
            return;
        }
        // The host always receives a non-null Bundle: missing extras become an empty one.
        if (extras == null) {
            extras = new Bundle();
        }
        hostAction.handleSchema(context, schema, extras);
    }

    public static void openTaobaoApp(final Context ctx, String url, final Callback<Void, Void> callback) {
        if (PatchProxy.proxy(new Object[]{ctx, url, callback}, null, patchRedirect, true, 32597).isSupported) {
            return;
        }
        IHostBusiness hostBusiness = HostServiceProvider.getInstance().hostBusiness();
        // A null context or host service, or an empty url, returns before the host is called, and
        // the callback is never invoked.
        if (ctx == null || hostBusiness == null || TextUtils.isEmpty(url)) {
            return;
        }
        hostBusiness.openTaobaoApp(ctx, url, new IHostBusiness.TaobaoCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onResult(String str) {
                if (PatchProxy.proxy(new Object[]{null}, this, patchRedirect, false, 32589).isSupported) {
                    return;
                }
                callback.accept(null);
            }
        });
    }

    public static void trackEvent(String event, Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{event, params}, null, patchRedirect, true, 32607).isSupported) {
            return;
        }
        // The event and params go to the host log unchanged, with no null check on the log
        // service.
        HostServiceProvider.getInstance().hostLog().logEvent(event, params);
    }

    public static boolean isCurrentUserAllowed(List<Long> allowedUidList, List<String> allowedSecUidList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{allowedUidList, allowedSecUidList}, null, patchRedirect, true, 32608);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Empty allow lists mean no restriction. If both lists are null or empty, every user is
        // allowed, even with no logged-in user.
        if ((allowedUidList == null || allowedUidList.isEmpty()) && (allowedSecUidList == null || allowedSecUidList.isEmpty())) {
            return true;
        }
        // A matching sec uid is checked first. Any exception while reading it is swallowed, so the
        // numeric uid check still runs.
        try {
            String secUid = HostServiceProvider.getInstance().hostUser().getCurUser().getSecUid();
            if (!TextUtils.isEmpty(secUid) && allowedSecUidList != null && allowedSecUidList.contains(secUid)) {
                return true;
            }
        } catch (Exception e) {
        }
        try {
            // uid is autoboxed to Long for contains, so it matches Long elements. With
            // allowedUidList [42] and current uid 42 the result is true. A uid of 0 or a null
            // allowedUidList gives false. Listing only sec uids with no match also ends here as
            // false.
            long uid = HostServiceProvider.getInstance().hostUser().getCurUserId();
            if (uid > 0 && allowedUidList != null) {
                return allowedUidList.contains(uid);
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static Context getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 32601);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        // No null checks are made, so a null host context reaches the caller as an exception.
        return HostServiceProvider.getInstance().hostContext().context();
    }

    public static void updateCommerceCount2(int count) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, null, patchRedirect, true, 32599).isSupported) {
            return;
        }
        LinkRouter linkRouter = LinkRouterLocator.getLinkRouter();
        if (linkRouter != null) {
            // Only the router is null-checked; the service returned by getService is used
            // directly.
            linkRouter.getService(LiveMiniAppServiceKey.class).updateCommerceCount(count);
        }
    }

    public static void openUri(Context context, String uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, null, patchRedirect, true, 32610).isSupported) {
            return;
        }
        // A null uri is ignored before parsing. The context is passed on unchecked, and nothing
        // happens without a router.
        if (uri == null) {
            return;
        }
        LinkRouter linkRouter = LinkRouterLocator.getLinkRouter();
        if (linkRouter != null) {
            linkRouter.openUri(context, Uri.parse(uri));
        }
    }

    public static boolean isApp1128() {
        // Compares the host app id with a fixed value on every call. showAlertDialog uses this
        // check and isApp1112 to choose the local dialog.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 32604);
        return proxy.isSupported ? (Boolean) proxy.result : HostServiceProvider.getInstance().hostContext().appId() == 1128;
    }

    public static boolean isApp1112() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 32598);
        return proxy.isSupported ? (Boolean) proxy.result : HostServiceProvider.getInstance().hostContext().appId() == 1112;
    }

    public static boolean isApp32() {
        // Like the other isApp checks, this reads the host context each time with no null check,
        // so it needs the host context to be available.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 32605);
        return proxy.isSupported ? (Boolean) proxy.result : HostServiceProvider.getInstance().hostContext().appId() == 32;
    }

    public static boolean isApp13() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 32609);
        return proxy.isSupported ? (Boolean) proxy.result : HostServiceProvider.getInstance().hostContext().appId() == 13;
    }

    public static boolean isApp35() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 32600);
        return proxy.isSupported ? (Boolean) proxy.result : HostServiceProvider.getInstance().hostContext().appId() == 35;
    }
}
