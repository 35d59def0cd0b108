/*
 * Rx Consumer that passes the message field of each incoming StickerMessage to
 * StickerTipWidget.showTip, unless PatchProxy handles the call on this object or on the widget.
 */
package com.bytedance.android.live.broadcast.widget;

import com.bytedance.android.live.broadcast.sticker.StickerMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StickerTipUpdater implements Consumer<StickerMessage> {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final StickerTipWidget widget;

  StickerTipUpdater(StickerTipWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void accept(StickerMessage message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 5273).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{message}, widget, StickerTipWidget.patchRedirect, false, 5277).isSupported) {
      widget.showTip(message.message);
    }
  }
}
