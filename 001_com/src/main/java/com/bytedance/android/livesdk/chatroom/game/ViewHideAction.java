/*
 * Stateless Action, shared through INSTANCE, that hides a LandscapeItem's hintView by setting it
 * to GONE. The inlined step's patch check is static, so it passes null as the instance.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.bytedance.android.live.core.utils.functional.Action;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewHideAction implements Action {

  static final Action INSTANCE = new ViewHideAction();

  /**
   * The private constructor keeps INSTANCE the only object of this class.
   */
  private ViewHideAction() {

  }

  public static ChangeQuickRedirect patchRedirect;

  @Override
  public void perform(Object view) {
    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18906).isSupported) {
      return;
    }
    // An argument of any other type throws ClassCastException.
    final LandscapeItem item = (LandscapeItem) view;
    if (!PatchProxy.proxy(new Object[]{item}, null, GameInteractionFragment.LandscapeItemCallback.patchRedirect, true, 18909).isSupported) {
      item.hintView.setVisibility(View.GONE);
    }
  }
}
