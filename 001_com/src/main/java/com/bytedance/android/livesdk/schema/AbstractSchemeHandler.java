package com.bytedance.android.livesdk.schema;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.core.utils.ViewUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.schema.interfaces.SchemaHandler;

/**
 * A schema handler whose links open a web page: as a dialog when createFragment makes one (a popup
 * in the middle, or a sheet at the bottom, sized by the link's width, height and radius), else as a
 * full-screen page.
 */
public abstract class AbstractSchemeHandler implements SchemaHandler {

    public LiveDialogFragment createFragment(Uri uri) {
        return null;
    }

    /** A sheet at the bottom of the screen, as wide as the screen. */
    public LiveDialogFragment createBottomFragment(String url, Uri uri) {
        return ServiceManager.getService(BrowserService.class).buildWebDialog(url)
                .setWidth(intParam(uri, "width", 375)).setHeight(intParam(uri, "height", 400))
                .setRadiusCorners(intParam(uri, "radius", 8), intParam(uri, "radius", 8), 0, 0)
                .setMargin(0).setGravity(80).build();
    }

    /** A popup in the middle of the screen. */
    public LiveDialogFragment createPopupFragment(String url, Uri uri) {
        return ServiceManager.getService(BrowserService.class).buildWebDialog(url)
                .setWidth(intParam(uri, "width", 300)).setHeight(intParam(uri, "height", 400))
                .setRadius(intParam(uri, "radius", 8)).setMargin(intParam(uri, "margin", 0))
                .setGravity(17).build();
    }

    /** Opens the url as a full-screen page; false without a context or url. */
    public boolean handleUrl(String url, Context context, Uri uri) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        ServiceManager.getService(BrowserService.class).buildFullScreenWebPage(context, url)
                .setTitle(uri != null ? uri.getQueryParameter("title") : null).open();
        return true;
    }

    /**
     * Shows the dialog in the context's activity; false when there is no dialog or no activity to
     * show it in.
     */
    public static boolean showFragment(Context context, LiveDialogFragment fragment) {
        if (fragment == null || context == null) {
            return false;
        }
        Activity activity = ViewUtils.getActivity(context);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return false;
        }
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), fragment.getClass().getSimpleName());
        return true;
    }

    public static boolean open(Context context, LiveDialogFragment fragment) {
        return showFragment(context, fragment);
    }

    public static boolean redirect(Context context, LiveDialogFragment fragment) {
        return showFragment(context, fragment);
    }

    static int intParam(Uri uri, String name, int defaultValue) {
        String value = uri == null ? null : uri.getQueryParameter(name);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
