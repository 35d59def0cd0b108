/*
 * Handles dialog cancellation for BgBroadcastFragment by calling the fragment's
 * cancelHandler.onCancel().
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BgBroadcastFragment fragment;

  DialogCancelListener(BgBroadcastFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 733).isSupported) {
      return;
    }
    BgBroadcastFragment fragment = this.fragment;
    // Two patch checks run in turn, first this listener's and then one keyed to the fragment. If
    // either is supported, onCancel is skipped. The dialog argument is only passed to those
    // checks.
    if (!PatchProxy.proxy(new Object[]{dialog}, fragment, BgBroadcastFragment.changeQuickRedirect, false, 781).isSupported) {
      fragment.cancelHandler.onCancel();
    }
  }
}
