package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.messagefilter.view.MessageFilterGuideView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuideDismissListener implements MessageFilterGuideView.OnGuideClickListener {
    private final GamePortraitInteractionFragment fragment;

    GuideDismissListener(GamePortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onGuideClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19222).isSupported) {
            return;
        }
        final GamePortraitInteractionFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[0], fragment, GamePortraitInteractionFragment.patchRedirect, false, 19246).isSupported) {
            fragment.guideView.setClickable(false);
            if (!PatchProxy.proxy(new Object[0], fragment, GamePortraitInteractionFragment.patchRedirect, false, 19227).isSupported) {
                // The delayed post happens only when a guide view exists, so hideGuideRunnable is
                // queued once per dismissal.
                if (fragment.guideView != null) {
                    fragment.guideView.dismiss();
                    // postDelayed takes milliseconds, so 160L delays the runnable by 160 ms after
                    // dismiss() is called.
                    fragment.handler.postDelayed(fragment.hideGuideRunnable, 160L);
                }
            }
        }
    }
}
