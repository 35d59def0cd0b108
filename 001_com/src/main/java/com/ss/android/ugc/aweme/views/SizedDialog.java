/*
 * A Dialog without a title whose window size is decided in the constructor and applied in onStart,
 * along with a transparent window background. Width is wrap-content, full width, or the screen
 * width minus a 20dp margin on each side. Height is full height whenever widthTransparent is set;
 * otherwise it is wrap-content or the screen height minus four margins.
 */
package com.ss.android.ugc.aweme.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * {@link Dialog} which quite easily set width and height.
 */
public class SizedDialog extends Dialog {
    /**
     * Converted to pixels once, when the class loads, using the application context rather than
     * the dialog's.
     */
    private static final int dialogMargin = (int) UIUtils.dip2Px(AppContextManager.INSTANCE.getApplicationContext(), 20f);
    public static ChangeQuickRedirect changeQuickRedirect;
    protected int width;
    protected int height;

    public SizedDialog(Context context, int themeResId, boolean widthTransparent, boolean heightTransparent, boolean wrapContent) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (wrapContent) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // wrapContent takes precedence over widthTransparent for the width only.
            width = widthTransparent ? ViewGroup.LayoutParams.MATCH_PARENT : getDialogDefaultWidth();
        }
        if (widthTransparent) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            height = heightTransparent ? ViewGroup.LayoutParams.WRAP_CONTENT : getDialogDefaultHeight();
        }
        setupContent();
    }

    /**
     * Called at the end of this constructor, before any subclass constructor body or field
     * initializer has run.
     */
    public void setupContent() {

    }

    private int getDialogDefaultWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201328);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return UIUtils.getScreenWidth(getContext()) -
                dialogMargin * 2;
    }

    private int getDialogDefaultHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201329);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Example: on a 1920px-tall screen at 3x density the margin is 60px, which gives a default
        // height of 1680px.
        return UIUtils.getScreenHeight(getContext()) -
                dialogMargin * 4;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201327).isSupported) {
            return;
        }
        super.onStart();
        if (getWindow() == null) {
            return;
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The width and height fields are read here, so changing them later takes effect on the
        // next onStart.
        getWindow().setLayout(width, height);
    }
}
