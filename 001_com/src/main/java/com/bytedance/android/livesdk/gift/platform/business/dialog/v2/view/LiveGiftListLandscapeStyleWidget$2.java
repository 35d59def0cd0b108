/*
 * Scroll listener that sends the owner's last stored snapPosition to onPositionChanged again
 * whenever the scroll state changes to anything but idle.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveGiftListLandscapeStyleWidget$2 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    final LiveGiftListLandscapeStyleWidget owner;

    LiveGiftListLandscapeStyleWidget$2(LiveGiftListLandscapeStyleWidget liveGiftListLandscapeStyleWidget) {
        this.owner = liveGiftListLandscapeStyleWidget;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(i)}, this, patchRedirect, false, 30205).isSupported) {
            return;
        }
        // 0 is RecyclerView.SCROLL_STATE_IDLE. Idle changes return early and skip the call to
        // super.
        if (i == 0) {
            return;
        }
        this.owner.onPositionChanged(this.owner.snapPosition);
        super.onScrollStateChanged(recyclerView, i);
    }
}
