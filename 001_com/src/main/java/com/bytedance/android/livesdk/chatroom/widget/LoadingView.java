/*
 * Frame layout that inflates a loading layout into itself and plays two animated WebP assets
 * through Fresco drawee controllers, one in the center view and one in the point view. All the
 * work happens in the constructor; when the PatchProxy check handles the constructor, nothing is
 * inflated and both image fields stay null.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingView extends FrameLayout {
    public static ChangeQuickRedirect changeRedirect;

    private HSImageView loadingPoint;
    private HSImageView loadingCenter;

    public LoadingView(Context context) {
        super(context);
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26215).isSupported) {
            return;
        }
        // Passing this with attachToRoot true adds the inflated views straight to this frame, and
        // the returned view is this layout itself.
        View view = LayoutInflater.from(getContext()).inflate(2131693747, this, true);
        loadingCenter = view.findViewById(R.id.loading_center);
        loadingPoint = view.findViewById(R.id.loading_point);

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri("asset://com.ss.android.ies.live.sdk/ttlive_ic_loading_center.webp")
                .setAutoPlayAnimations(true)
                .build();
        loadingCenter.setController(controller);

        controller = Fresco.newDraweeControllerBuilder()
                .setUri("asset://com.ss.android.ies.live.sdk/ttlive_ic_loading_point.webp")
                .setAutoPlayAnimations(true)
                .build();
        loadingPoint.setController(controller);
    }
}
