/*
 * Drives an AudioWidget's surface from a ValueAnimator: every update tick triggers one surface
 * refresh, and a null surface or any throwable during it leaves the animation running.
 */
package com.bytedance.android.live.broadcast.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AudioAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final AudioWidget widget;

  AudioAnimationUpdater(AudioWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // When PatchProxy reports the call as supported, its replacement has already run and this body
    // is skipped; the second check does the same on the widget's side.
    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4324).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{animation}, widget, AudioWidget.changeRedirect3, false, 4329).isSupported) {
      if (widget.surface == null) {
        return;
      }
      try {
        // Lock and immediately post the canvas to refresh the surface.
        Canvas canvas = widget.surface.lockCanvas(null);
        widget.surface.unlockCanvasAndPost(canvas);
      } catch (Throwable e) {
        LiveLogger.error("AudioWidget", e);
      }
    }
  }
}
