/*
 * Shows the message-filter guide on a portrait interaction fragment when notified. notifyUpdate
 * creates a MessageFilterGuideView with its animation and text, attaches it to the fragment's root
 * view, and wires a FilterGuideDismissListener so a tap hides it. It then turns the guide off in
 * FilterGuide.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.ViewGroup;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.chatroom.messagefilter.FilterGuide;
import com.bytedance.android.livesdk.chatroom.messagefilter.view.MessageFilterGuideView;
import com.bytedance.android.livesdk.chatroom.messagefilter.widget.FilterCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterGuideCallback implements FilterCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final PortraitInteractionFragment fragment;

    FilterGuideCallback(PortraitInteractionFragment portraitInteractionFragment) {
        this.fragment = portraitInteractionFragment;
    }

    @Override
    public final void notifyUpdate() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22523).isSupported) {
            PortraitInteractionFragment portraitInteractionFragment = this.fragment;
            // The guide is built only when the guide is enabled, the fragment still has a context
            // and no guide view exists yet, so repeated notifications create at most one view.
            if (!PatchProxy.proxy(new Object[0], portraitInteractionFragment, PortraitInteractionFragment.patchRedirect, false, 22539).isSupported && FilterGuide.INSTANCE.isGuideEnabled() && portraitInteractionFragment.getContext() != null && portraitInteractionFragment.filterGuideView == null) {
                portraitInteractionFragment.filterGuideView = new MessageFilterGuideView(portraitInteractionFragment.getContext());
                portraitInteractionFragment.filterGuideView.setAnimResource("ttlive_message_filter_guide_view.json");
                portraitInteractionFragment.filterGuideView.setDestText(ResourceUtils.getAppString(2131571868));
                portraitInteractionFragment.filterGuideView.show();
                portraitInteractionFragment.filterGuideView.setClickListener(new FilterGuideDismissListener(portraitInteractionFragment));
                if (portraitInteractionFragment.rootView instanceof ViewGroup) {
                    ((ViewGroup) portraitInteractionFragment.rootView).addView(portraitInteractionFragment.filterGuideView);
                }
                // Disabling the guide right after showing it makes the isGuideEnabled check above
                // fail on later notifications.
                FilterGuide.INSTANCE.disableGuide(false);
            }
        }
    }
}
