/*
 * Forwards a tap on the expand row to the ExpandListener it was built with. Two Robust patch hooks
 * run first, and either one can take over the click instead.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExpandClickListener implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final AnchorLinkExpandViewHolder.ExpandListener listener;

  /**
   * constructor
   */
  ExpandClickListener(AnchorLinkExpandViewHolder.ExpandListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(View v) {
    // If a patch is registered for id 13233, the patch handles the click and nothing below runs.
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13233).isSupported) {
      return;
    }
    // the view holder's static click handling, patchable under its own id
    if (!PatchProxy.proxy(new Object[]{listener, v}, null, AnchorLinkExpandViewHolder.changeQuickRedirect, true, 13235).isSupported) {
      listener.onExpand();
    }
  }
}
