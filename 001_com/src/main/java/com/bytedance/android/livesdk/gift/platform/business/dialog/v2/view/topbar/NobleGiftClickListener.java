/*
 * Click handler for the operation title in LiveNobleGiftView. It takes the scheme URL and
 * GiftOperation captured at bind time and appends the status bar height as a query parameter. It
 * hands the resulting Uri, with the view's context, to SchemaService, then logs the operation's
 * event name when one is set.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.StatusBarUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.gift.model.GiftOperation;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogLogHelper;
import com.bytedance.android.livesdk.schema.interfaces.SchemaService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NobleGiftClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveNobleGiftView nobleView;
    private final GiftOperation operation;
    private final String schemeUrl;

    NobleGiftClickListener(LiveNobleGiftView liveNobleGiftView, String str, GiftOperation giftOperation) {
        this.nobleView = liveNobleGiftView;
        this.schemeUrl = str;
        this.operation = giftOperation;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 30450).isSupported) {
            return;
        }
        LiveNobleGiftView liveNobleGiftView = this.nobleView;
        String scheme = this.schemeUrl;
        GiftOperation giftOperation = this.operation;
        // Two nested proxy checks on LiveNobleGiftView let a patch replace either the whole
        // handler or only the navigation-and-log step.
        if (!PatchProxy.proxy(new Object[]{scheme, giftOperation, view}, liveNobleGiftView, LiveNobleGiftView.patchRedirect, false, 30453).isSupported) {
            String eventName = giftOperation.eventName;
            // A null or empty scheme does nothing at all, not even logging.
            if (!PatchProxy.proxy(new Object[]{scheme, eventName}, liveNobleGiftView, LiveNobleGiftView.patchRedirect, false, 30454).isSupported && !TextUtils.isEmpty(scheme)) {
                // The status bar height is converted with px2dp and cast to int, which drops any
                // fraction, before being added as the status_bar_height parameter.
                Uri build = Uri.parse(scheme).buildUpon().appendQueryParameter("status_bar_height", String.valueOf((int) ResourceUtils.px2dp(StatusBarUtils.getStatusBarHeight(liveNobleGiftView.getContext())))).build();
                ServiceManager.getService(SchemaService.class).handle(liveNobleGiftView.getContext(), build);
                // Navigation happens before logging, and an empty event name skips only the log.
                if (!TextUtils.isEmpty(eventName)) {
                    GiftDialogLogHelper.logOperationClick(eventName);
                }
            }
        }
    }
}
