/*
 * Click listener for the follow area of a talent card; a tap forwards the bound item to
 * TalentRecommendBinder.reportRecommendClick, just as a card tap does, which logs the click and
 * posts the item for handling. A separate binder patch hook guards this path.
 */
package com.bytedance.android.livesdk.official.feed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TalentFollowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TalentRecommendBinder binder;
    private final TalentRecommendItem item;

    TalentFollowClickListener(TalentRecommendBinder binder, TalentRecommendItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 35949).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{item, view}, binder, TalentRecommendBinder.patchRedirect, false, 35953).isSupported) {
            binder.reportRecommendClick(item);
        }
    }
}
