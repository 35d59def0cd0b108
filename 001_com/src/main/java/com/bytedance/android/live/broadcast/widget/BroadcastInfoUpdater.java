/*
 * Consumes an Integer emission by switching a BroadcastInfoWidget between its indicator view and
 * its level image, using the level fixed at construction; the emitted value itself only reaches
 * PatchProxy.
 */
package com.bytedance.android.live.broadcast.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BroadcastInfoUpdater implements Consumer<Integer> {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BroadcastInfoWidget widget;
  private final int level;

  BroadcastInfoUpdater(BroadcastInfoWidget widget, int level) {
    this.widget = widget;
    this.level = level;
  }

  @Override
  public final void accept(Integer value) {
    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 4330).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{level, value}, widget, BroadcastInfoWidget.changeRedirect, false, 4338).isSupported) {
      if (!PatchProxy.proxy(new Object[]{level}, widget, BroadcastInfoWidget.changeRedirect, false, 4334).isSupported) {
        // Level 0 shows the indicator and hides the image with INVISIBLE, so its layout space is
        // kept; any other level, e.g. 3, shows the image and sets its drawable level to 3.
        if (level == 0) {
          widget.indicatorView.setVisibility(View.VISIBLE);
          widget.levelImage.setVisibility(View.INVISIBLE);
          return;
        }
        widget.indicatorView.setVisibility(View.INVISIBLE);
        widget.levelImage.setVisibility(View.VISIBLE);
        widget.levelImage.setImageLevel(level);
      }
    }
  }
}
