/*
 * Consumer that takes an ApiResponse2 delivered to the guest widget and shows it through
 * BanDialogHelper.showBanDialog. The call uses the widget's Context, two fixed integers and the
 * tag "video_live_link". A patch hook on the consumer and one on the widget can each replace this
 * step.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.BanDialogHelper;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestErrorDialogConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkInRoomVideoGuestWidget widget;

    GuestErrorDialogConsumer(LinkInRoomVideoGuestWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = GuestErrorDialogConsumer.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11368).isSupported) {
            LinkInRoomVideoGuestWidget widget = this.widget;
            ApiResponse2 apiResponse = (ApiResponse2) obj;
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoGuestWidget.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{apiResponse}, widget, changeQuickRedirect2, false, 11431).isSupported) {
                // A non-null object that is not an ApiResponse2 fails the cast above with
                // ClassCastException before any dialog is shown.
                BanDialogHelper.showBanDialog(widget.getContext(), apiResponse, 2131570800, 2131570836, "video_live_link");
            }
        }
    }
}
