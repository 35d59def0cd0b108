/*
 * Binds a popup's view. It puts the captured text into a TextView looked up by resource id and
 * makes the whole view clickable through a PopupClickListener built from the fragment, the popup
 * and the anchor view.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupViewBinder implements Popup.PopupViewListener {
    public static ChangeQuickRedirect patchRedirect;
    private final View anchorView;
    private final OfficialInteractionFragment fragment;
    private final String text;

    /**
     * The text and anchor are fixed when the binder is made. The popup's own view and instance
     * arrive later, in onBind.
     */
    PopupViewBinder(OfficialInteractionFragment officialInteractionFragment, String str, View view) {
        this.fragment = officialInteractionFragment;
        this.text = str;
        this.anchorView = view;
    }

    @Override
    public final void onBind(View view, Popup popup) {
        if (!PatchProxy.proxy(new Object[]{view, popup}, this, patchRedirect, false, 19844).isSupported) {
            OfficialInteractionFragment officialInteractionFragment = this.fragment;
            String str = this.text;
            View anchor = this.anchorView;
            if (!PatchProxy.proxy(new Object[]{str, anchor, view, popup}, officialInteractionFragment, OfficialInteractionFragment.patchRedirect, false, 20005).isSupported) {
                ((TextView) view.findViewById(2131176273)).setText(str);
                // A new listener is set on every bind and replaces any earlier click listener on
                // this view.
                view.setOnClickListener(new PopupClickListener(officialInteractionFragment, popup, anchor));
            }
        }
    }
}
