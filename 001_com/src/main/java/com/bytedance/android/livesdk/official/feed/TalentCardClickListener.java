/*
 * Click listener for a whole talent card: it binds one TalentRecommendItem to its
 * TalentRecommendBinder and forwards a tap to reportRecommendClick, which logs the click and posts
 * the item for handling. The binder's patch hook is consulted first and can replace that call.
 */
package com.bytedance.android.livesdk.official.feed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TalentCardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TalentRecommendBinder binder;
    private final TalentRecommendItem item;

    TalentCardClickListener(TalentRecommendBinder binder, TalentRecommendItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 35948).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{item, view}, binder, TalentRecommendBinder.patchRedirect, false, 35954).isSupported) {
            binder.reportRecommendClick(item);
        }
    }
}
