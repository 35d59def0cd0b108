/*
 * On each count, refreshes the honor widget's text for the selected item. It uses a fixed resource
 * string when the widget says default text applies, and the item's id otherwise. With no selected
 * item, nothing changes.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class WidgetCountConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;

    WidgetCountConsumer(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        this.widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31634).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = this.widget;
        // The count is used only in the widget-level patch check.
        Integer count = (Integer) obj;
        if (!PatchProxy.proxy(new Object[]{count}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31684).isSupported && liveGiftHonorLevelWidget.selectedItem != null) {
            if (liveGiftHonorLevelWidget.shouldShowDefaultText()) {
                // Returns so that the id-based text below does not overwrite the default text.
                liveGiftHonorLevelWidget.setHonorText(ResourceUtils.getString(2131570774));
                return;
            }
            liveGiftHonorLevelWidget.setHonorText(liveGiftHonorLevelWidget.selectedItem.getId());
        }
    }
}
