/*
 * Handles a failed link request for LinkControlWidget. It passes the ApiResponse2 to
 * BanDialogHelper to show a ban dialog, using a context that is held only through a WeakReference.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.Context;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public final class LinkErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkControlWidget widget;
    private final WeakReference contextRef;

    LinkErrorConsumer(LinkControlWidget linkControlWidget, WeakReference weakReference) {
        this.widget = linkControlWidget;
        this.contextRef = weakReference;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10347).isSupported) {
            LinkControlWidget linkControlWidget = this.widget;
            WeakReference weakReference = this.contextRef;
            ApiResponse2 response = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{weakReference, response}, linkControlWidget, LinkControlWidget.patchRedirect, false, 10423).isSupported) {
                // The source tag depends on the room type: audio rooms report radio_live_link and
                // every other room reports video_live_link.
                String source = linkControlWidget.roomInfo.isLiveTypeAudio() ? "radio_live_link" : "video_live_link";
                BanDialogHelper banDialogHelper = BanDialogHelper.INSTANCE;
                // The context is held weakly, so this pending handler does not keep the screen
                // alive. If the context was collected, get() returns null and that null is passed
                // on to showBanDialog.
                Context context = (Context) weakReference.get();
                banDialogHelper.showBanDialog(context, response, 2131570800, 2131570836, source);
            }
        }
    }
}
