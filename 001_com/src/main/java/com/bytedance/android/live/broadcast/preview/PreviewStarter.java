/*
 * Runs the one-time setup of the start-live preview when an integer signal arrives from an RxJava
 * stream held by the fragment's inner class. The work happens on the outer fragment, reached
 * through owner.this$0. It attaches the fragment's effect handler to the effect service, then
 * creates the capture config and the event dispatcher. It then builds the start-live child
 * fragment, swaps it into the activity's container and registers the fragment with the start-live
 * manager. A started flag turns later signals into no-ops, and each stage can be taken over by a
 * patch redirect.
 */
package com.bytedance.android.live.broadcast.preview;

import androidx.fragment.app.FragmentTransaction;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.sticker.ToolbarEventListener;
import com.bytedance.android.live.broadcast.stream.capture.config.CaptureConfig;
import com.bytedance.android.live.effect.EffectEventDispatcher;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PreviewStarter implements Consumer {

    public static ChangeQuickRedirect redirect;
    /**
     * The fragment's inner-class instance; its this$0 field leads to the fragment being set up.
     */
    private final StartLivePreviewFragmentV2$1 owner;

    PreviewStarter(StartLivePreviewFragmentV2$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect patchRedirect = redirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 3616).isSupported) {
            return;
        }
        StartLivePreviewFragmentV2$1 owner = this.owner;
        // The integer's value is only passed to the patch check and never read after that; its
        // arrival alone triggers setup.
        Integer num = (Integer) obj;
        ChangeQuickRedirect patchRedirect2 = StartLivePreviewFragmentV2$1.redirect;
        if (!PatchProxy.proxy(new Object[]{num}, owner, patchRedirect2, false, 3618).isSupported) {
            StartLivePreviewFragmentV2 startLivePreviewFragment = owner.this$0;
            ChangeQuickRedirect patchRedirect3 = StartLivePreviewFragmentV2.patchRedirect;
            // Set up the preview only once.
            if (!PatchProxy.proxy(new Object[0], startLivePreviewFragment, patchRedirect3, false, 3652).isSupported
                    && !startLivePreviewFragment.started) {
                // The flag is set before any work, so every signal that follows skips this whole
                // block.
                startLivePreviewFragment.started = true;

                ((ToolbarEventListener) LiveEffectManager.getInstance().getEffectService()).attach(startLivePreviewFragment.effectHandler);

                startLivePreviewFragment.gestureDetector = LiveEffectManager.getConfigStore().getGestureDetector();
                // When an effect handler exists, it receives this same CaptureConfig object, so
                // the handler and the fragment share it.
                startLivePreviewFragment.captureConfig = new CaptureConfig();
                if (startLivePreviewFragment.effectHandler != null) {
                    startLivePreviewFragment.effectHandler.setCaptureConfig(startLivePreviewFragment.captureConfig);
                }
                startLivePreviewFragment.orientationType = new EffectEventDispatcher();
                ChangeQuickRedirect patchRedirect4 = StartLivePreviewFragmentV2.patchRedirect;
                if (!PatchProxy.proxy(new Object[0], startLivePreviewFragment, patchRedirect4, false, 3656).isSupported) {
                    startLivePreviewFragment.subscription = StartLiveFragment.Companion.newInstance();
                    startLivePreviewFragment.subscription.setScreenHeight(startLivePreviewFragment.screenHeight);
                    // previewWidth is copied only when the factory returned the concrete
                    // StartLiveFragment type; any other implementation gets the screen height
                    // alone.
                    if (startLivePreviewFragment.subscription instanceof StartLiveFragment) {
                        ((StartLiveFragment) startLivePreviewFragment.subscription).previewWidth = startLivePreviewFragment.previewWidth;
                    }
                    FragmentTransaction beginTransaction = startLivePreviewFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    beginTransaction.replace(2131166299, startLivePreviewFragment.subscription.asFragment());
                    // commitAllowingStateLoss lets the replace go ahead even after the activity
                    // has saved its state; the change is then lost if that state is restored.
                    beginTransaction.commitAllowingStateLoss();
                    ServiceManager.get(IBroadcastService.class).startLiveManager().register(startLivePreviewFragment);
                    // When resumePending is set, the new child is told about the resume straight
                    // away, because it did not exist when that resume happened.
                    if (startLivePreviewFragment.resumePending) {
                        startLivePreviewFragment.subscription.onResumed();
                    }
                }
            }
        }
    }
}
