/*
 * Click listener that collapses the PK MVP widget by calling setExpanded(false) on it, the
 * counterpart of PkMvpExpandClickListener, which passes true. The clicked view is ignored. The
 * call is skipped when either this class's or the widget's patch redirect claims it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkMvpCollapseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPKMvpWidget widget;

    PkMvpCollapseClickListener(LinkPKMvpWidget linkPKMvpWidget) {
        this.widget = linkPKMvpWidget;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 10625).isSupported) {
            LinkPKMvpWidget linkPKMvpWidget = this.widget;
            if (!PatchProxy.proxy(new Object[]{view}, linkPKMvpWidget, LinkPKMvpWidget.patchRedirect, false, 10643).isSupported) {
                linkPKMvpWidget.setExpanded(false);
            }
        }
    }
}
