/*
 * Rx consumer that hides the holder's preview image on each Long emission; the value itself is not
 * used, only its arrival.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class VisibilityConsumer implements Consumer<Object> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LargePreviewLiveViewHolder holder;

  VisibilityConsumer(LargePreviewLiveViewHolder holder) {
    this.holder = holder;
  }

  @Override public void accept(final Object input) {
    if (PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 35824).isSupported) {
      return;
    }
    Long tick = (Long) input;
    if (!PatchProxy.proxy(new Object[]{tick}, holder, LargePreviewLiveViewHolder.changeQuickRedirect, false, 35856).isSupported) {
      // GONE removes the image from the layout; nothing here shows it again, so emissions after
      // the first have no further effect.
      holder.previewImage.setVisibility(View.GONE);
    }
  }
}
