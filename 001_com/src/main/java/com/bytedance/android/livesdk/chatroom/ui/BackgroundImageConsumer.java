/*
 * Receives a loaded Bitmap from an Rx stream and, once the profile dialog is ready, makes it the
 * dialog's header background. It sets the image, sizes and positions the image and container
 * views, and clears the mask colour. All state it touches belongs to the LiveProfileDialogV2
 * passed in, so, as with any Android view work, it has to run on the thread that owns those views.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 消费。DialogV2的背景
 *
 */
public final class BackgroundImageConsumer implements Consumer<Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveProfileDialogV2 dialog;

    BackgroundImageConsumer(LiveProfileDialogV2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Bitmap bitmap) {
        ChangeQuickRedirect changeQuickRedirect = BackgroundImageConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 22111).isSupported) {
            return;
        }
        LiveProfileDialogV2 dialog = this.dialog;
        ChangeQuickRedirect changeQuickRedirect2 = LiveProfileDialogV2.changeQuickRedirect;
        // Each step is gated by the Robust PatchProxy hook: when a patch reports isSupported, the
        // local body is skipped. A null bitmap does nothing.
        if (!PatchProxy.proxy(new Object[]{bitmap}, dialog, changeQuickRedirect2, false, 22151).isSupported && bitmap != null) {
            // The image is dropped if the dialog is not ready yet. Nothing in this consumer
            // retries it, so a bitmap that arrives early is not applied.
            if (!dialog.isReady) {
                return;
            }
            dialog.backgroundImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
            ChangeQuickRedirect changeQuickRedirect3 = LiveProfileDialogV2.changeQuickRedirect;
            if (PatchProxy.proxy(new Object[0], dialog, changeQuickRedirect3, false, 22126).isSupported) {
                return;
            }
            // Fixes the image height at 106dp and its top margin at 25dp, both converted through
            // the app context's display density. The -3 arguments are passed through unchanged for
            // the width and the other margins.
            UIUtils.updateLayout(dialog.backgroundImage, -3, (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 106.0f));
            UIUtils.updateLayoutMargin(dialog.backgroundImage, -3, (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 25.0f), -3, -3);
            dialog.backgroundImage.setVisibility(0);
            GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) dialog.backgroundImage.getHierarchy();
            // FIT_XY stretches the bitmap to fill the view whatever its aspect ratio, and the
            // changed hierarchy is then set back on the view.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            dialog.backgroundImage.setHierarchy(hierarchy);
            UIUtils.updateLayoutMargin(dialog.backgroundContainer, -3, (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 75.0f), -3, -3);
            dialog.backgroundContainer.setVisibility(0);
            // The container gets an opaque white background (-1 as an ARGB int), and the optional
            // mask is made transparent (0).
            dialog.backgroundContainer.setBackgroundColor(-1);
            if (dialog.backgroundMask != null) {
                dialog.backgroundMask.setBackgroundColor(0);
            }
        }
    }
}
