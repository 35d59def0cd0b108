/*
 * Shows or hides the debug panel's detail section when the toggle icon is tapped. The choice comes
 * from the widget's detailsVisible flag: false hides detailContainer and true shows it, and each
 * case sets its own icon image. The flag is then flipped, so the next tap does the opposite.
 * onLoad sets the flag to true only when the container starts out not visible, so the first tap on
 * a hidden container shows it.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToggleDetailsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DebugTestInfoWidget widget;

    ToggleDetailsClickListener(DebugTestInfoWidget debugTestInfoWidget) {
        this.widget = debugTestInfoWidget;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18439).isSupported) {
            DebugTestInfoWidget debugTestInfoWidget = this.widget;
            if (!PatchProxy.proxy(new Object[]{view}, debugTestInfoWidget, DebugTestInfoWidget.patchRedirect, false, 18454).isSupported) {
                if (!debugTestInfoWidget.detailsVisible) {
                    UIUtils.setViewVisibility(debugTestInfoWidget.detailContainer, View.GONE);
                    debugTestInfoWidget.toggleIcon.setImageResource(2130844724);
                } else {
                    UIUtils.setViewVisibility(debugTestInfoWidget.detailContainer, View.VISIBLE);
                    debugTestInfoWidget.toggleIcon.setImageResource(2130844695);
                }
                debugTestInfoWidget.detailsVisible = !debugTestInfoWidget.detailsVisible;
            }
        }
    }
}
