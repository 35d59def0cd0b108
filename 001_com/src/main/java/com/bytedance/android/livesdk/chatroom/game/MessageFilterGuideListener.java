/*
 * On a filter update, shows the message filter guide at most once per fragment instance. When
 * FilterGuide reports the guide as enabled and the fragment has a Context, it builds a
 * MessageFilterGuideView, loads its animation and text, shows it, and wires GuideDismissListener
 * for dismissal. It then attaches the view to the interaction view and tells FilterGuide to
 * disable the guide, so later updates see it as disabled.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.ViewGroup;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.chatroom.messagefilter.FilterGuide;
import com.bytedance.android.livesdk.chatroom.messagefilter.view.MessageFilterGuideView;
import com.bytedance.android.livesdk.chatroom.messagefilter.widget.FilterCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MessageFilterGuideListener implements FilterCallback {
    private final GamePortraitInteractionFragment fragment;

    MessageFilterGuideListener(GamePortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void notifyUpdate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19216).isSupported) {
            return;
        }
        final GamePortraitInteractionFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[0], fragment, GamePortraitInteractionFragment.patchRedirect, false, 19238).isSupported) {
            // getContext() is null while the fragment is not attached, and the guide view cannot
            // be built without a Context.
            if (FilterGuide.INSTANCE.isGuideEnabled() && fragment.getContext() != null) {
                // A non-null guideView means the guide was already created, so repeated updates do
                // not stack more guide views.
                if (fragment.guideView == null) {
                    fragment.guideView = new MessageFilterGuideView(fragment.getContext());
                    fragment.guideView.setAnimResource("ttlive_message_filter_guide_view.json");
                    fragment.guideView.setDestText(ResourceUtils.getAppString(2131571868));
                    fragment.guideView.show();
                    fragment.guideView.setClickListener(new GuideDismissListener(fragment));
                    // The guide is added to the hierarchy only when interactionView can hold child
                    // views.
                    if (fragment.interactionView instanceof ViewGroup) {
                        ((ViewGroup) fragment.interactionView).addView(fragment.guideView);
                    }
                    FilterGuide.INSTANCE.disableGuide(false);
                }
            }
        }
    }
}
