/*
 * Rx Consumer that hides the StickerTipWidget's content view with GONE, so it no longer takes
 * layout space; the Long value is only passed to PatchProxy.
 */
package com.bytedance.android.live.broadcast.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StickerTipHider implements Consumer<Long> {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final StickerTipWidget widget;

  StickerTipHider(StickerTipWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void accept(Long aLong) {
    if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 5271).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{aLong}, widget, StickerTipWidget.patchRedirect, false, 5279).isSupported) {
      widget.contentView.setVisibility(View.GONE);
    }
  }
}
