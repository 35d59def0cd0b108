/*
 * Relays the capturer's status callbacks to the preview fragment. For event code 1, and only while
 * the fragment has not started, it posts that code through a single-item RxJava Observable onto
 * the Android main thread. There PreviewReadyConsumer finishes the setup, and any error goes to
 * ErrorLogConsumer. The resulting Disposable is stored on the fragment so that onDestroy can
 * dispose it.
 */
package com.bytedance.android.live.broadcast.preview;

import com.bytedance.android.live.broadcast.stream.capture.CaptureCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CaptureStatusListener implements CaptureCallbacks.StatusListener {
  public static ChangeQuickRedirect patchRedirect;
  final StartLivePreviewFragment fragment;

  CaptureStatusListener(StartLivePreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError(int err, int version, String engine) {
  }

  @Override
  public final void onStatus(int internalEvent, int streamConfig, String resultSummary) {
    /* only the capture-start event code (1) is relayed */
    Integer event = internalEvent;
    if (PatchProxy.proxy(new Object[]{event, streamConfig, resultSummary}, this, patchRedirect, false, 3585).isSupported) {
      return;
    }
    // started is checked again inside PreviewReadyConsumer, because several status events can pass
    // this test before the main-thread setup sets the flag.
    if (event == 1 && !fragment.started) {
      fragment.subscription = Observable.just(event).observeOn(AndroidSchedulers.mainThread()).subscribe(new PreviewReadyConsumer(this), ErrorLogConsumer.INSTANCE);
    }
  }
}
