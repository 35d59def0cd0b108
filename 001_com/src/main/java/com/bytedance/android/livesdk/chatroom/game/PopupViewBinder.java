/*
 * Runs when the popup builds its content view: onBind gets that view and the popup, and wires a
 * PopupItemClickListener to the view. The listener is made from this binder's fragment and anchor
 * plus the popup passed to onBind. The text and anchor are fixed when the binder is constructed
 * and reused on every bind.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Fills the popup's text and makes a click on it dismiss the popup and click the anchor view.
 */
public final class PopupViewBinder implements Popup.PopupViewListener {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    private final String text;

    private final View anchorView;

    PopupViewBinder(GameInteractionFragment gameInteractionFragment, String str, View view) {
        this.fragment = gameInteractionFragment;
        this.text = str;
        this.anchorView = view;
    }

    @Override
    public final void onBind(View view, Popup popup) {
        if (!PatchProxy.proxy(new Object[]{view, popup}, this, patchRedirect, false, 18879).isSupported) {
            // When no patch supports the call, binding goes ahead. A layout without that view id
            // makes findViewById return null, and setText then throws.
            if (!PatchProxy.proxy(new Object[]{this.text, this.anchorView, view, popup}, this.fragment, GameInteractionFragment.patchRedirect, false, 19090).isSupported) {
                ((TextView) view.findViewById(2131176273)).setText(this.text);
                // A new listener is made on each bind, carrying the popup given to onBind rather
                // than one captured earlier.
                view.setOnClickListener(new PopupItemClickListener(this.fragment, popup, this.anchorView));
            }
        }
    }
}
