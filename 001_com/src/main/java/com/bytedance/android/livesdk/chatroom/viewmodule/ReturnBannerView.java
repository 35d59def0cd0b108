/*
 * Holds the views, animator and intent extras of the return banner that ReturnBannerClickListener,
 * ReturnBannerHideListener and ReturnBannerShrinkConsumer act on. The constructor binds the child
 * views from the given container, sets the container's height and alpha, and computes a 20 dp
 * padding in pixels.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.widget.LiveCircleProgressView;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReturnBannerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewGroup container;
    /**
     * Read by the click listener for process_duration; a null animator reports 0.
     */
    public ObjectAnimator animator;
    HSImageView avatarView;
    TextView titleView;
    LiveCircleProgressView progressView;
    final int paddingPx;
    long lastShownTime;
    Lifecycle lifecycle;
    private Context hostContext;
    /**
     * While null, taps on the banner do nothing.
     */
    public Bundle intentExtras;

    public ReturnBannerView(Context context, Lifecycle lifecycle, ViewGroup viewGroup) {
        this.lifecycle = lifecycle;
        this.container = viewGroup;
        this.hostContext = context;
        // With a null context the child views stay unbound and the container is not restyled.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23729).isSupported && context != null) {
            this.avatarView = (HSImageView) this.container.findViewById(2131172526);
            this.titleView = (TextView) this.container.findViewById(2131165912);
            this.progressView = (LiveCircleProgressView) this.container.findViewById(2131166627);
            // Sets the container height to 26 dp converted to pixels.
            UIUtils.updateLayout(this.container, -3, ResourceUtils.dp2px(26.0f));
            this.container.setAlpha(0.9f);
        }
        // Computed for every construction, outside the context check above.
        this.paddingPx = (int) UIUtils.dip2Px(context, 20.0f);
    }
}
