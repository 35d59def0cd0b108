/*
 * Small loading dialog with a fixed lifecycle order. onCreate applies its theme, onActivityCreated
 * centres the window and sizes it to 90 by 90 dp, onCreateView inflates the layout and keeps it in
 * loadingView, and onViewCreated makes the ball animation inside it visible. onViewCreated depends
 * on that order, because it reads the view that onCreateView stored.
 */
package com.bytedance.android.livesdk.cnyc;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView;
import com.bytedance.android.livesdk.utils.DensityUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CNYRedPacketLoadingDialog extends LiveDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26756).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL; the resource gives the dialog its theme.
        setStyle(0, 2131494083);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26757).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Sizing needs API 21 or higher and a context for the dp conversion; otherwise the window
        // keeps the size its theme gives.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getContext() != null) {
            window.setGravity(Gravity.CENTER);
            // 90 dp is converted to pixels and truncated to int, for example 270 px at density 3.
            window.setLayout((int)DensityUtils.dip2Px(getContext(), 90.0f), (int)DensityUtils.dip2Px(getContext(), 90.0f));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 26759);
        if (result.isSupported) {
            return (View) result.result;
        }
        loadingView = inflater.inflate(2131692918, container, false);
        return loadingView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 26758).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Without an inflated view, the animation keeps whatever visibility the layout gives it.
        if (loadingView != null) {
            DoubleColorBallAnimationView animationView = (DoubleColorBallAnimationView) loadingView.findViewById(2131167543);
            UIUtils.setViewVisibility(animationView, View.VISIBLE);
        }
    }
}
