/*
 * Runs on the main thread once the capturer reports capture start, and turns the bare preview into
 * the start-live screen. It marks the fragment started and binds the capturer to the sticker
 * service. Then it takes the current filter state, attaches a fresh CaptureConfig, and swaps in
 * the start-live fragment from IBroadcastService. It also registers the preview fragment as a
 * start listener and replays a resume that arrived before that fragment existed.
 */
package com.bytedance.android.live.broadcast.preview;

import androidx.fragment.app.FragmentTransaction;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.sticker.StickerEffectService;
import com.bytedance.android.live.broadcast.stream.capture.config.CaptureConfig;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PreviewReadyConsumer implements Consumer {
  public static ChangeQuickRedirect patchRedirect;
  private final CaptureStatusListener owner;

  PreviewReadyConsumer(CaptureStatusListener owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 3582).isSupported) {
      return;
    }
    CaptureStatusListener self = owner;
    Integer internalEvent = (Integer) value;
    // Patch checks cover the owning listener's method and then the fragment's two setup steps.
    // Each one can cut setup short at that point.
    if (PatchProxy.proxy(new Object[]{internalEvent}, self, CaptureStatusListener.patchRedirect, false, 3586).isSupported) {
      return;
    }
    StartLivePreviewFragment fragment = self.fragment;
    if (PatchProxy.proxy(new Object[0], fragment, StartLivePreviewFragment.patchRedirect, false, 3611).isSupported) {
      return;
    }
    // Guards against a second queued emission redoing the setup. The flag is set before any work,
    // so a later emission returns here.
    if (fragment.started) {
      return;
    }
    fragment.started = true;
    // The capturer may be null here, and it is passed to bindCapturer as is. Only setConfig below
    // is guarded.
    LiveEffectManager.getInstance().getStickerService().bindCapturer(fragment.capturer);
    fragment.effectHandler = LiveEffectManager.getFilterService().getFilterState();
    // mediaHandler becomes the target for the sticker and composer calls that liveListener
    // forwards.
    fragment.mediaHandler = new CaptureConfig();
    if (fragment.capturer != null) {
      fragment.capturer.setConfig(fragment.mediaHandler);
    }
    if (PatchProxy.proxy(new Object[0], fragment, StartLivePreviewFragment.patchRedirect, false, 3613).isSupported) {
      return;
    }
    fragment.liveFragment = ServiceManager.getService(IBroadcastService.class).createStartLiveFragment();
    fragment.liveFragment.setCallback(fragment.liveListener);
    FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
    // The start-live fragment replaces whatever occupies the container with this resource id in
    // the activity's layout.
    transaction.replace(2131166299, fragment.liveFragment.getFragment());
    // The commit is allowed even after the activity's state is saved, because this callback is
    // asynchronous and may arrive when the activity is already in the background.
    transaction.commitAllowingStateLoss();
    // Once registered, the fragment's onStartLive releases the preview resources and finishes the
    // activity when the broadcast begins.
    ServiceManager.getService(IBroadcastService.class).startLiveManager().addStartListener(fragment);
    // resumePending is set by onResume when it ran before this point. Replaying it here keeps the
    // new fragment's resume in step with the host lifecycle.
    if (fragment.resumePending) {
      fragment.liveFragment.resume();
    }
  }
}
