/*
 * Shared, stateless dialog button listener that dismisses the dialog whichever button was pressed;
 * the private constructor makes instance the only object.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("ConstantConditions")
public final class DialogDismissListener implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  static final DialogInterface.OnClickListener instance = new DialogDismissListener();

  private DialogDismissListener() {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (PatchProxy.proxy(new Object[]{dialog, which}, this, changeQuickRedirect, false, 4685).isSupported) {
      return;
    }
    // This second check is a static-style call (null target, true flag) against
    // BroadcastConstants' redirect, so the dismiss can be replaced there as well.
    if (!PatchProxy.proxy(new Object[]{dialog, which}, null, BroadcastConstants.patchRedirect, true, 4691).isSupported) {
      dialog.dismiss();
    }
  }
}
