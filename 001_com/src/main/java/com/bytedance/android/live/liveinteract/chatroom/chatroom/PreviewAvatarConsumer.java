/*
 * Per-second callback that startCountdown subscribes alongside the countdown. Each tick advances
 * the widget's previewIndex and loads the next preview user's avatar from the match model into the
 * animation view, cycling through the list.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.liveinteract.api.data.PreviewUser;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PreviewAvatarConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final PkRandomMatchWidget owner;
    /**
     * The model captured when the subscription was made, so a later startCountdown does not change
     * what this subscription shows; hideAll disposes it.
     */
    private final LinkAutoMatchModel matchModel;

    PreviewAvatarConsumer(PkRandomMatchWidget owner, LinkAutoMatchModel matchModel) {
        this.owner = owner;
        this.matchModel = matchModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10815).isSupported) {
            PkRandomMatchWidget pkRandomMatchWidget = this.owner;
            LinkAutoMatchModel linkAutoMatchModel = this.matchModel;
            Long tick = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{linkAutoMatchModel, tick}, pkRandomMatchWidget, PkRandomMatchWidget.patchRedirect, false, 10826).isSupported) {
                // The index advances even on ticks where no avatar can be shown.
                pkRandomMatchWidget.previewIndex++;
                if (linkAutoMatchModel != null && !Lists.isEmpty(linkAutoMatchModel.getPreviewUserList())) {
                    List previewUserList = linkAutoMatchModel.getPreviewUserList();
                    // Taking the index modulo the list size keeps it in range: with three preview
                    // users, indices 1, 2, 3 and 4 pick entries 1, 2, 0 and 1.
                    ImageLoader.loadImage(pkRandomMatchWidget.animationView, ((PreviewUser) previewUserList.get(pkRandomMatchWidget.previewIndex % previewUserList.size())).avatar);
                }
            }
        }
    }
}
