/*
 * Shared dialog button listener that dismisses whichever dialog was clicked, unless either of two
 * patch checks claims the call.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileDialogDismissListener implements DialogInterface.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Stateless singleton; the private constructor makes every caller share this one instance.
	 */
	static final DialogInterface.OnClickListener INSTANCE = new ProfileDialogDismissListener();

	private ProfileDialogDismissListener() {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ChangeQuickRedirect changeQuickRedirect = ProfileDialogDismissListener.changeQuickRedirect;
		if (PatchProxy.proxy(new Object[]{dialog, which}, this, changeQuickRedirect, false, 22050).isSupported) {
			return;
		}
		ChangeQuickRedirect fragmentRedirect = LiveProfileDetailFragment.changeQuickRedirect;
		// This check passes null as the target and true for the static flag, so it goes through a
		// static entry on the fragment's redirect, not an instance one.
		if (!PatchProxy.proxy(new Object[]{dialog, which}, null, fragmentRedirect, true, 22072).isSupported) {
			dialog.dismiss();
		}
	}
}
