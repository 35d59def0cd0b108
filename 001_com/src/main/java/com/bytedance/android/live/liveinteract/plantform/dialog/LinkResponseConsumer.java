/*
 * Success callback for a link request made from AudienceTypeFragment; it passes the ApiResponse2
 * to BanDialogHelper along with the fragment's context, two string resource ids and the
 * video_live_link source tag.
 */
package com.bytedance.android.live.liveinteract.plantform.dialog;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.BanDialogHelper;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkResponseConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AudienceTypeFragment fragment;

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13506).isSupported) {
            AudienceTypeFragment audienceTypeFragment = this.fragment;
            // The cast assumes the stream emits ApiResponse2; any other type throws
            // ClassCastException before the helper is reached.
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{apiResponse2}, audienceTypeFragment, AudienceTypeFragment.changeQuickRedirect, false, 13526).isSupported) {
                // getContext is read when the response arrives, not when the request was made.
                BanDialogHelper.INSTANCE.showBanDialog(audienceTypeFragment.getContext(), apiResponse2, 2131570800, 2131570836, "video_live_link");
            }
        }
    }

    LinkResponseConsumer(AudienceTypeFragment audienceTypeFragment) {
        this.fragment = audienceTypeFragment;
    }
}
