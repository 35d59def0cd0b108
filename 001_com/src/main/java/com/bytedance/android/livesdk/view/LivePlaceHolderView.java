/*
 * Inflates placeholder views and swaps them for real views supplied by a service.
 * withPlaceHolderFactory returns a clone of a LayoutInflater whose factory passes every inflated
 * tag to createPlaceHolderView. That method returns null for any tag other than this class's full
 * name, so those tags inflate as usual. For a placeholder, it reads two styled attributes, a view
 * class name and a service class name. It then looks up that service and, if it is a ViewCreator,
 * asks it to build the view. Each method first offers the call to its Robust redirect and returns
 * the patch result when the redirect reports it as supported.
 */
package com.bytedance.android.livesdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.LayoutInflaterCompat;
import androidx.core.view.LayoutInflaterFactory;

import com.bytedance.android.live.base.ViewCreator;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

// 通过LayoutInflater的Factory替换布局中的占位view，根据占位view中定义的className以及service className解析需要替换的View
public class LivePlaceHolderView extends View {

    public static ChangeQuickRedirect redirect;

    private static final String className = LivePlaceHolderView.class.getName();

    public LivePlaceHolderView(Context context) {
        super(context);
    }

    public LivePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlaceHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static LayoutInflater withPlaceHolderFactory(LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 39059);
        if (result.isSupported) {
            return (LayoutInflater) result.result;
        }
        // A null inflater gives null, so callers must handle a null return.
        if (layoutInflater == null)
            return null;
        // Installing the factory on a clone leaves the caller's inflater unchanged, so only
        // layouts inflated through the returned inflater get placeholder replacement.
        LayoutInflater newLayoutInflater = layoutInflater.cloneInContext(layoutInflater.getContext());
        // If cloning yields nothing, the original inflater comes back without the factory, and
        // placeholders then inflate as plain empty views.
        if (newLayoutInflater == null)
            return layoutInflater;
        LayoutInflaterCompat.setFactory(newLayoutInflater, new LayoutInflaterFactory() {

            public static ChangeQuickRedirect redirect;

            @Override
            public final View onCreateView(View parent, String viewName, Context context, AttributeSet attrs) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewName, context, attrs}, this, redirect, false, 39057);
                if (result.isSupported) {
                    return (View) result.result;
                }
                // A null result makes LayoutInflater fall back to its normal view creation for
                // this tag.
                return createPlaceHolderView(viewName, context, attrs);
            }
        });
        return newLayoutInflater;
    }

    public static View createPlaceHolderView(String viewName, Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewName, context, attrs}, null, redirect, true, 39058);
        if (result.isSupported) {
            return (View) result.result;
        }
        View replaceView = null;
        // The match is exact on the full class name: a tag
        // "com.bytedance.android.livesdk.view.LivePlaceHolderView" qualifies, while a bare
        // "LivePlaceHolderView" does not and gets null.
        if (!TextUtils.equals(className, viewName) || context == null || attrs == null)
            return replaceView;
        // 占位view的className及service className属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{2130773167, 2130773299}, 0, 0);
        String viewClassName = typedArray.getString(0);
        String serviceClassName = typedArray.getString(1);
        // If either attribute is missing or empty, no lookup happens and null is returned.
        if (!TextUtils.isEmpty(viewClassName) && !TextUtils.isEmpty(serviceClassName)) {
            try {
                // An unknown service class name raises ClassNotFoundException and yields null, as
                // does a service that is not a ViewCreator.
                Object liveService = ServiceManager.getService(Class.forName(serviceClassName));
                if (liveService instanceof ViewCreator)
                    replaceView = ((ViewCreator) liveService).createView(viewClassName, context, attrs);
            } catch (ClassNotFoundException e) {
                // 找不到service类时不替换
            }
        }
        // The typed array is recycled on every path that reached obtainStyledAttributes, including
        // the caught ClassNotFoundException.
        typedArray.recycle();
        return replaceView;
    }
}
