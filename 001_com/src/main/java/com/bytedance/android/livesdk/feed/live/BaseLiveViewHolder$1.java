/*
 * Dismisses the given popup window through a static helper, unless the patch proxy reports that an
 * installed patch handles the call, in which case it returns early.
 */
package com.bytedance.android.livesdk.feed.live;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseLiveViewHolder$1 {
  public static ChangeQuickRedirect changeQuickRedirect;

  static void dismiss(PopupWindow linePopup) {
    if (PatchProxy.proxy(new Object[]{linePopup}, null, changeQuickRedirect, true, 28098).isSupported) {
      return;
    }


      linePopup.dismiss();
  }
}
