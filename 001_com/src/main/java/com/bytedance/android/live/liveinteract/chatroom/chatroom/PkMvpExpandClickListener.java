/*
 * Click listener that expands the PK MVP widget through setExpanded(true); PkMvpLayoutInitializer
 * attaches it to the widget's LinearLayout. The clicked view itself is not used, and nothing
 * happens if either patch redirect claims the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkMvpExpandClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPKMvpWidget widget;

    PkMvpExpandClickListener(LinkPKMvpWidget linkPKMvpWidget) {
        this.widget = linkPKMvpWidget;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 10626).isSupported) {
            LinkPKMvpWidget linkPKMvpWidget = this.widget;
            if (!PatchProxy.proxy(new Object[]{view}, linkPKMvpWidget, LinkPKMvpWidget.patchRedirect, false, 10644).isSupported) {
                linkPKMvpWidget.setExpanded(true);
            }
        }
    }
}
