/*
 * Capture status listener for StartLivePreviewFragmentV2. On any capture-start callback, and only
 * while the fragment has not started, it posts event code 1 to the main thread through an RxJava
 * Observable. There PreviewStarter handles it and ErrorLogger handles failures. The Disposable is
 * kept on the fragment, and capture errors are ignored.
 */
package com.bytedance.android.live.broadcast.preview;

import com.bytedance.android.live.broadcast.stream.capture.CaptureCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class StartLivePreviewFragmentV2CaptureListener implements CaptureCallbacks.StatusListener {
  public static ChangeQuickRedirect patchRedirect;
  final StartLivePreviewFragmentV2 fragment;

  StartLivePreviewFragmentV2CaptureListener(StartLivePreviewFragmentV2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCaptureStarted(int err, int msg, String internalEvent) {
    /* always emits 1, whatever event code was reported */
    Integer event = 1;
    if (PatchProxy.proxy(new Object[]{event, msg, internalEvent}, this, patchRedirect, false, 3619).isSupported) {
      return;
    }
    // Unlike the first listener, no event code is checked here, so every capture-start callback
    // reaches this test.
    if (!fragment.started) {
      fragment.subscription = Observable.just(event).observeOn(AndroidSchedulers.mainThread()).subscribe(new PreviewStarter(this), ErrorLogger.INSTANCE);
    }
  }

  @Override
  public final void onCaptureError(int version, int engine, String streamConfig) {
  }
}
