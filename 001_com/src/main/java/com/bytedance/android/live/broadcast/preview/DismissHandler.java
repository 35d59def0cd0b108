/*
 * Forwards a dialog's dismiss callback to the StartLiveBaseFragment$1 instance it was constructed
 * with, unless a Robust patch registered for this method handles the call first.
 */
package com.bytedance.android.live.broadcast.preview;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissHandler implements DialogInterface.OnDismissListener {
  public static ChangeQuickRedirect patchRedirect;
  private final StartLiveBaseFragment$1 handler;

  DismissHandler(StartLiveBaseFragment$1 handler) {
    this.handler = handler;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // When a patch handles the call, the handler is never invoked.
    if (PatchProxy.proxy(new Object[]{dialog}, this, patchRedirect, false, 3374).isSupported) {
      return;
    }
    handler.onDialogDismiss(dialog);
  }
}
