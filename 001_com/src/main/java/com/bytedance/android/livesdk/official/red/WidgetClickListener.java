/*
 * Forwards clicks on the lucky-box content view to OfficialLuckyBoxWidget.onClick, which logs the
 * click and opens the dialog or the login flow.
 */
package com.bytedance.android.livesdk.official.red;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WidgetClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OfficialLuckyBoxWidget widget;

    /**
     * Created in the widget's onInit and set on its content view.
     */
    WidgetClickListener(OfficialLuckyBoxWidget luckyBoxWidget) {
        this.widget = luckyBoxWidget;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36104)
                .isSupported) {
            this.widget.onClick(view);
        }
    }
}
