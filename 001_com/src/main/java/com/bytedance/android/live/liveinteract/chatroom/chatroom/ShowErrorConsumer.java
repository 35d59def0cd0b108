/*
 * Consumer that receives an ApiResponse2 and forwards it to BanDialogHelper.showBanDialog. Along
 * with it go the widget's context, two string resource ids and the "radio_live_link" source tag.
 * Whether a dialog appears, and what it says, is decided in that helper; this class only forwards,
 * and does nothing if either patch redirect claims the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ShowErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioWidget widget;

    ShowErrorConsumer(LinkInRoomAudioWidget linkInRoomAudioWidget) {
        this.widget = linkInRoomAudioWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10507).isSupported) {
            LinkInRoomAudioWidget linkInRoomAudioWidget = this.widget;
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{apiResponse2}, linkInRoomAudioWidget, LinkInRoomAudioWidget.patchRedirect, false, 10590).isSupported) {
                BanDialogHelper.INSTANCE.showBanDialog(linkInRoomAudioWidget.getContext(), apiResponse2, 2131570800, 2131570836, "radio_live_link");
            }
        }
    }
}
