/*
 * A frame layout that inflates a fixed layout into itself and keeps one child, the loading
 * background, whose visibility follows the layout's own. Both constructors run the same inflation
 * step, and the setVisibility override pushes each change onto that child.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DouyinLoadingLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View loadingView;

    public DouyinLoadingLayout(Context context) {
        super(context);
        initView(context);
    }

    public DouyinLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Inflation attaches the inflated tree to this layout, so the background child lives inside
     * it; with a null context nothing is inflated and loadingView stays null.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 21524).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131693425, this, true);
        loadingView = view.findViewById(R.id.douyin_load_background);
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 21525).isSupported) {
            return;
        }
        super.setVisibility(visibility);
        // When inflation was skipped, only this layout's visibility changes.
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(visibility);
    }
}
