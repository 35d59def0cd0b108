/*
 * Long-press handler that copies the profile user's display id as plain text to the system
 * clipboard and shows a toast. Either this listener or the fragment method it stands in for can be
 * claimed by a patch, and then the patched value is returned as the long-click result.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ProfileHotsoonIdCopyListener implements View.OnLongClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final LiveProfileDetailFragment fragment;

	ProfileHotsoonIdCopyListener(LiveProfileDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onLongClick(View v) {
		ChangeQuickRedirect changeQuickRedirect = ProfileHotsoonIdCopyListener.changeQuickRedirect;
		PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22049);
		Object result1;
		if (result.isSupported) {
			// A patched result must be a Boolean; the unboxing at the end throws
			// NullPointerException if it is null.
			result1 = result.result;
		} else {
			LiveProfileDetailFragment fragment = this.fragment;
			ChangeQuickRedirect fragmentRedirect = LiveProfileDetailFragment.changeQuickRedirect;
			// This second check targets the fragment's own method, so a patch there also replaces
			// the copy.
			PatchProxyResult result2 = PatchProxy.proxy(new Object[]{v}, fragment, fragmentRedirect, false, 22091);
			if (!result2.isSupported) {
				// Copy the display id to the clipboard
				((ClipboardManager) LiveProfileDetailFragment.SystemServiceProxy.getSystemService(fragment.context, "clipboard"))
						.setPrimaryClip(ClipData.newPlainText("hotsoon_id", String.valueOf(fragment.user.displayId)));
				ToastUtils.show(2131570183);
				// Returning true marks the long press as consumed, so no ordinary click follows
				// it.
				return true;
			}
			result1 = result2.result;
		}
		return (Boolean) result1;
	}
}
