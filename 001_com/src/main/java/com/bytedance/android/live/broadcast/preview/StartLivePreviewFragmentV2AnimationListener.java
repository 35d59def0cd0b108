/*
 * Ties the visibility of the V2 fragment's animatedView to an animation's lifetime. The view is
 * made visible when the animation starts and invisible when it ends. Repeats change nothing.
 */
package com.bytedance.android.live.broadcast.preview;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StartLivePreviewFragmentV2AnimationListener implements AnimationListener {
  public static ChangeQuickRedirect patchRedirect;
  final StartLivePreviewFragmentV2 fragment;

  StartLivePreviewFragmentV2AnimationListener(StartLivePreviewFragmentV2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 3622).isSupported) {
      return;
    }
    // Value 4 is View.INVISIBLE, which hides the view but keeps its layout space, so surrounding
    // views do not shift.
    fragment.animatedView.setVisibility(4);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 3621).isSupported) {
      return;
    }
    // Value 0 is View.VISIBLE. It is set at start so the view is shown for the whole animation.
    fragment.animatedView.setVisibility(0);
  }
}
