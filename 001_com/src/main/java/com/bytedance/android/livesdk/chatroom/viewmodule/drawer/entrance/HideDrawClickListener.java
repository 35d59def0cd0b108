/*
 * Opens the live drawer with the "draw" pull type after clearing the widget's draw bubble and
 * hint. The bubble is dismissed if present, the hint view is set to GONE, "draw" is posted on the
 * event bus, and the drawer opens from the widget's activity. Unlike the click in
 * DrawClickListener, it sends no timing log and dismisses drawBubbleView rather than bubbleView.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import android.os.Bundle;
import android.view.View;

import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.drawer.LiveDrawerHelper;
import com.bytedance.android.livesdkapi.request.StringParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HideDrawClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveDrawerEntranceWidget widget;

    HideDrawClickListener(LiveDrawerEntranceWidget liveDrawerEntranceWidget) {
        this.widget = liveDrawerEntranceWidget;
    }

    @Override
    public final void onClick(View view) {
        View clickedView = view;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect, false, 24846);
        if (!proxy.isSupported) {
            LiveDrawerEntranceWidget liveDrawerEntranceWidget = this.widget;
            // drawBubbleView may be null and is then skipped. hintView is used directly, so it
            // must exist before a click arrives.
            if (!PatchProxy.proxy(new Object[]{clickedView}, liveDrawerEntranceWidget, LiveDrawerEntranceWidget.patchRedirect, false, 24878).isSupported) {
                if (liveDrawerEntranceWidget.drawBubbleView != null) {
                    LiveDrawerEntranceWidget$5.dismiss(liveDrawerEntranceWidget.drawBubbleView);
                }
                liveDrawerEntranceWidget.hintView.setVisibility(View.GONE);
                EventBus.getInstance().post(new StringParams("draw"));
                Bundle bundle = new Bundle();
                bundle.putString("pull_type", "draw");
                // The drawer gets pull_type "draw" and the widget's dataCenter, the same as the
                // other draw path.
                LiveDrawerHelper.show(ActivityUtils.getActivity(liveDrawerEntranceWidget.getContext()), Boolean.valueOf(true), bundle, liveDrawerEntranceWidget.dataCenter);
            }
        }
    }
}
