/*
 * Rx consumer that hides the widget's hintView whenever its Long source emits. The Long value
 * reaches only the patch hook.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PKHideConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final LinkPKWidget widget;

    PKHideConsumer(LinkPKWidget linkPKWidget) {
        this.widget = linkPKWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 10689).isSupported) {
            LinkPKWidget linkPKWidget = this.widget;
            Long l = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{l}, linkPKWidget, LinkPKWidget.redirect, false, 10702).isSupported) {
                // GONE rather than INVISIBLE, so the hint also stops taking layout space. The same
                // Long value is passed to the hook but is otherwise ignored.
                linkPKWidget.hintView.setVisibility(View.GONE);
            }
        }
    }
}
