/*
 * Passes the ActionResult of a follow request to MicRoomAnchorInfoWidget.handleFollowResult,
 * unless a hot patch has taken over accept, in which case it returns at once.
 */
package com.bytedance.android.livesdk.microom;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorInfoConsumer implements Consumer<ActionResult> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MicRoomAnchorInfoWidget widget;

    AnchorInfoConsumer(MicRoomAnchorInfoWidget widget) {
        this.widget = widget;
    }

    public final void accept(ActionResult actionResult) {
        ChangeQuickRedirect changeQuickRedirect = AnchorInfoConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{actionResult}, this, changeQuickRedirect, false, 35320).isSupported) {
            return;
        }
        // The widget does all the handling; this consumer only holds the reference and adds no
        // logic of its own.
        this.widget.handleFollowResult(actionResult);

    }
}
