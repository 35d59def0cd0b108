/*
 * Snap helper for the gift grid. Whenever it computes a fling target or a snap view, it stores the
 * resulting position in the owner's snapPosition and then calls onPositionChanged with that
 * position.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.widget.pager.GridPagerSnapHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LiveGiftListLandscapeStyleWidget$1 extends GridPagerSnapHelper {
    public static ChangeQuickRedirect patchRedirect;
    final LiveGiftListLandscapeStyleWidget owner;

    LiveGiftListLandscapeStyleWidget$1(LiveGiftListLandscapeStyleWidget liveGiftListLandscapeStyleWidget) {
        this.owner = liveGiftListLandscapeStyleWidget;
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, Integer.valueOf(velocityX), Integer.valueOf(velocityY)}, this, patchRedirect, false, 30203);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        LiveGiftListLandscapeStyleWidget liveGiftListLandscapeStyleWidget = this.owner;
        // The position is stored before the notification, so onPositionChanged and anything that
        // reads snapPosition later see the same value that is returned to RecyclerView.
        liveGiftListLandscapeStyleWidget.snapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        this.owner.onPositionChanged(this.owner.snapPosition);
        return this.owner.snapPosition;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager}, this, patchRedirect, false, 30204);
        if (result.isSupported) {
            return (View) result.result;
        }
        View snapView = super.findSnapView(layoutManager);
        // When the parent finds no snap view, null is returned and snapPosition is left unchanged,
        // with no notification.
        if (snapView == null) {
            return null;
        }
        // The layout manager converts the snap view into its adapter position.
        this.owner.snapPosition = layoutManager.getPosition(snapView);
        this.owner.onPositionChanged(this.owner.snapPosition);
        return snapView;
    }
}
