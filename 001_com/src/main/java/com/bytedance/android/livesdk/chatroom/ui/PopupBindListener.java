/*
 * Fills in a popup's view when it is bound. It puts the captured text into a TextView inside the
 * popup view. It also sends clicks on the whole popup view to a PopupClickListener built from the
 * fragment, the popup and the anchor view.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupBindListener implements Popup.PopupViewListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;
    private final String text;
    private final View anchorView;

    PopupBindListener(AbsInteractionFragment absInteractionFragment, String str, View view) {
        this.fragment = absInteractionFragment;
        this.text = str;
        this.anchorView = view;
    }

    @Override
    public final void onBind(View view, Popup popup) {
        if (!PatchProxy.proxy(new Object[]{view, popup}, this, patchRedirect, false, 21146).isSupported) {
            AbsInteractionFragment absInteractionFragment = this.fragment;
            String str = this.text;
            View anchor = this.anchorView;
            // The TextView is looked up inside the bound popup view, so that view must contain a
            // TextView with this id or the cast fails. Every bind installs a new click listener,
            // replacing the previous one.
            if (!PatchProxy.proxy(new Object[]{str, anchor, view, popup}, absInteractionFragment, AbsInteractionFragment.changeQuickRedirect, false, 21329).isSupported) {
                ((TextView) view.findViewById(2131176273)).setText(str);
                view.setOnClickListener(new PopupClickListener(absInteractionFragment, popup, anchor));
            }
        }
    }
}
