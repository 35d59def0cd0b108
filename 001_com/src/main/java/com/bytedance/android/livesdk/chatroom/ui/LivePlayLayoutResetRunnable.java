/*
 * Restores the live play fragment's content view to fill its parent with no top margin, packaged
 * as a Runnable so it can be posted and run later.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.widget.FrameLayout;

import com.bytedance.android.live.core.ui.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LivePlayLayoutResetRunnable implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final LivePlayFragment fragment;

	LivePlayLayoutResetRunnable(LivePlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		ChangeQuickRedirect changeQuickRedirect = LivePlayLayoutResetRunnable.changeQuickRedirect;
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21786).isSupported) {
			return;
		}
		LivePlayFragment fragment = this.fragment;
		ChangeQuickRedirect fragmentRedirect = LivePlayFragment.changeQuickRedirect;
		// Two guards run in order: the fragment-level patch check, then the destroyed flag, so a
		// run that arrives after teardown leaves the layout alone.
		if (!PatchProxy.proxy(new Object[0], fragment, fragmentRedirect, false, 21836).isSupported && !((BaseFragment) fragment).destroyed) {
			// Stretch the view over the whole parent again
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.contentView.getLayoutParams();
			// -1 is MATCH_PARENT for both width and height; the cast above requires the content
			// view's parent to be a FrameLayout.
			layoutParams.width = -1;
			layoutParams.height = -1;
			layoutParams.topMargin = 0;
			// The params were edited in place, so setting them again is what makes the view lay
			// out with the new values.
			fragment.contentView.setLayoutParams(layoutParams);
		}
	}
}
