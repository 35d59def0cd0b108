/*
 * Handles a MoreTipEvent for its AbsToolbarMoreBehavior. When that behavior has a tip listener and
 * a pending tip with non-empty text, it shows the text, tells the listener with the tip's data,
 * then clears the stored tip timestamp. The event's own content is never read.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.text.TextUtils;

import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.event.MoreTipEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AbsToolbarMoreBehavior$1 implements Consumer<MoreTipEvent> {
    public static ChangeQuickRedirect patchRedirect;
    final AbsToolbarMoreBehavior cb;

    AbsToolbarMoreBehavior$1(AbsToolbarMoreBehavior behavior) {
        this.cb = behavior;
    }

    @Override
    public final void accept(MoreTipEvent event) throws Exception {
        // Any missing piece (no listener, no tip, null or empty text) turns the event into a
        // no-op.
        if (!PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 25457).isSupported && this.cb.tipListener != null && this.cb.moreTip != null && !TextUtils.isEmpty(this.cb.moreTip.text)) {
            this.cb.showTip(this.cb.moreTip.text);
            this.cb.tipListener.onTipShow(this.cb.moreTip.data);
            // The persisted timestamp is zeroed only after the tip has actually been shown.
            LivePluginProperties.MORE_TIP_TIMESTAMP.setValue(Long.valueOf(0));
        }
    }
}
