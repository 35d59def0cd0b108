/*
 * Builds and shows the message filter guide when a filter update is notified. It creates a
 * MessageFilterGuideView, gives it an animation asset and a text, starts the animation, and wires
 * GuideDismissCallback to handle taps. It then adds the view to the fragment's rootView and
 * finally calls FilterGuide's disableGuide. The null check on messageFilterGuideView ensures one
 * fragment builds at most one guide view, however often notifyUpdate fires.
 */
package com.bytedance.android.livesdk.chatroom.broadcast;

import android.view.ViewGroup;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.chatroom.messagefilter.view.MessageFilterGuideView;
import com.bytedance.android.livesdk.chatroom.messagefilter.widget.FilterCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuideViewAttacher implements FilterCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final AnchorPortraitInteractionFragment fragment;

    GuideViewAttacher(AnchorPortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void notifyUpdate() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18360).isSupported) {
            AnchorPortraitInteractionFragment anchorPortraitInteractionFragment = this.fragment;
            // Nothing happens unless FilterGuide reports the guide enabled, the fragment still has
            // a Context (it is attached), and no guide view exists yet.
            if (!PatchProxy.proxy(new Object[0], anchorPortraitInteractionFragment, AnchorPortraitInteractionFragment.patchRedirect, false, 18390).isSupported && com.bytedance.android.livesdk.chatroom.messagefilter.FilterGuide.INSTANCE.isGuideEnabled() && anchorPortraitInteractionFragment.getContext() != null && anchorPortraitInteractionFragment.messageFilterGuideView == null) {
                anchorPortraitInteractionFragment.messageFilterGuideView = new MessageFilterGuideView(anchorPortraitInteractionFragment.getContext());
                anchorPortraitInteractionFragment.messageFilterGuideView.setAnimResource("ttlive_message_filter_guide_view.json");
                anchorPortraitInteractionFragment.messageFilterGuideView.setDestText(ResourceUtils.getAppString(2131571868));
                anchorPortraitInteractionFragment.messageFilterGuideView.playAnimation();
                // The tap callback is set before the view is attached, so the first tap the user
                // can make is already handled.
                anchorPortraitInteractionFragment.messageFilterGuideView.setClickListener(new GuideDismissCallback(anchorPortraitInteractionFragment));
                // If rootView is not a ViewGroup, the view is built and animating but never
                // attached, yet disableGuide below still runs.
                if (anchorPortraitInteractionFragment.rootView instanceof ViewGroup) {
                    ((ViewGroup) anchorPortraitInteractionFragment.rootView).addView(anchorPortraitInteractionFragment.messageFilterGuideView);
                }
                // This runs only on the path that built a guide view.
                com.bytedance.android.livesdk.chatroom.messagefilter.FilterGuide.INSTANCE.disableGuide(false);
            }
        }
    }
}
