/*
 * Runnable wrapper, so refresh on the held VideoWidget2$3 can be scheduled wherever a Runnable is
 * taken.
 */
package com.bytedance.android.live.broadcast.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VideoWidgetRefresher implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final VideoWidget2$3 widget;

  VideoWidgetRefresher(VideoWidget2$3 widget) {
    this.widget = widget;
  }

  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5355).isSupported) {
      return;
    }
    widget.refresh();
  }
}
