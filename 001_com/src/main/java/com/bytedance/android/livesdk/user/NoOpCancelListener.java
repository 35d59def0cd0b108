/*
 * Provides one shared DialogInterface.OnCancelListener whose onCancel ignores the event. The
 * private constructor makes the package-visible instance the only object, so it can be used
 * wherever a cancel listener is required but cancelling needs no handling.
 */
package com.bytedance.android.livesdk.user;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * just drop the cancel event
 */
public final class NoOpCancelListener implements DialogInterface.OnCancelListener {

  public static ChangeQuickRedirect patchRedirect;
  static final DialogInterface.OnCancelListener instance = new NoOpCancelListener();

  private NoOpCancelListener() {
  }

  @Override public final void onCancel(DialogInterface dialog) {
    PatchProxy.proxy(new Object[]{dialog}, this, patchRedirect, false, 38477);
    // no op
  }
}
