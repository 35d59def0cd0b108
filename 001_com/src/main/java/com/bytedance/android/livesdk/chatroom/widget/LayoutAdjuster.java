/*
 * Positions the tip dialog's message and arrow by their right margins once the views are laid out,
 * then makes both visible. It runs only while the dialog is attached and reads arrowOffsets[0] as
 * the anchor's x position. Without an anchor it applies fixed dp margins; otherwise it centers
 * both views over a 36 dp anchor, measured from the right screen edge.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.os.Build;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LayoutAdjuster implements Runnable {
    public static ChangeQuickRedirect changeRedirect;

    private final AutoDismissDialog dialog;

    LayoutAdjuster(AutoDismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26185).isSupported) {
            return;
        }
        AutoDismissDialog dialog = this.dialog;
        // If the dialog detached before this posted runnable ran, nothing happens and the views
        // stay as they were.
        if (!PatchProxy.proxy(new Object[0], dialog, AutoDismissDialog.changeRedirect, false, 26190).isSupported && dialog.attached) {
            if (!PatchProxy.proxy(new Object[0], dialog, AutoDismissDialog.changeRedirect, false, 26189).isSupported) {
                int messageMargin;
                int arrowMargin;
                if (dialog.arrowOffsets[0] <= 0) {
                    // No anchor position: use the default right margins.
                    messageMargin = (int) UIUtils.dip2Px(dialog.getContext(), 62.0F);
                    arrowMargin = (int) UIUtils.dip2Px(dialog.getContext(), 108.0F);
                } else {
                    // Center the message and the arrow over the anchor, measured from the right edge.
                    int screenWidth = UIUtils.getScreenWidth(dialog.getContext());
                    int messageWidth = dialog.messageView.getWidth();
                    int arrowWidth = dialog.arrowView.getWidth();
                    int anchorWidth = (int) UIUtils.dip2Px(dialog.getContext(), 36.0F);
                    // For example, a screen width of 1080, an anchor x of 900 and an anchor width
                    // of 96 px give 1080 - (900 + 48) = 132, the distance from the right edge to
                    // the anchor's center.
                    int centerFromRight = screenWidth - (dialog.arrowOffsets[0] + anchorWidth / 2);
                    // With a 200 px wide message this gives 132 - 100 = 32; the clamp below keeps
                    // a wider message from getting a negative margin.
                    messageMargin = centerFromRight - messageWidth / 2;
                    if (messageMargin < 0) {
                        messageMargin = 0;
                    }
                    // With a 24 px wide arrow, the same anchor gives 132 - 12 = 120.
                    arrowMargin = centerFromRight - arrowWidth / 2;
                }
                ConstraintLayout.LayoutParams messageParams = (ConstraintLayout.LayoutParams) dialog.messageView.getLayoutParams();
                messageParams.rightMargin = messageMargin;
                // setMarginEnd exists from API 17; rightMargin is set as well so older versions
                // get the same placement.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    messageParams.setMarginEnd(messageMargin);
                }
                dialog.messageView.setLayoutParams(messageParams);
                ConstraintLayout.LayoutParams arrowParams = (ConstraintLayout.LayoutParams) dialog.arrowView.getLayoutParams();
                arrowParams.rightMargin = arrowMargin;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    arrowParams.setMarginEnd(arrowMargin);
                }
                dialog.arrowView.setLayoutParams(arrowParams);
            }
            dialog.messageView.setVisibility(View.VISIBLE);
            dialog.arrowView.setVisibility(View.VISIBLE);
        }
    }
}
