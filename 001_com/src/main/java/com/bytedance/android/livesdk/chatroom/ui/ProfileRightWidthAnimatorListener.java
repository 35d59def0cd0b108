/*
 * Applies each frame of the anchor-level progress animator as the width of the fragment's
 * anchor-level progress view; ProfileAnchorLevelProgressRunnable attaches it to that animator.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileRightWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final LiveProfileDetailFragment fragment;

	ProfileRightWidthAnimatorListener(LiveProfileDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		ChangeQuickRedirect changeQuickRedirect = ProfileRightWidthAnimatorListener.changeQuickRedirect;
		if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22052).isSupported) {
			return;
		}
		LiveProfileDetailFragment fragment = this.fragment;
		ChangeQuickRedirect fragmentRedirect = LiveProfileDetailFragment.changeQuickRedirect;
		if (!PatchProxy.proxy(new Object[]{animation}, fragment, fragmentRedirect, false, 22088).isSupported) {
			// The animator is built with ofInt, so the value is an Integer; a float animator would
			// make this cast throw.
			int intValue = (Integer) animation.getAnimatedValue();
			ViewGroup.LayoutParams layoutParams = fragment.anchorLevelProgressView.getLayoutParams();
			layoutParams.width = intValue;
			// Setting the params again is what makes the view relayout with the new width on this
			// frame.
			fragment.anchorLevelProgressView.setLayoutParams(layoutParams);
		}
	}
}
