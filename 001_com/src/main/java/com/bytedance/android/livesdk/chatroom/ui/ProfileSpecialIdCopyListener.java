package com.bytedance.android.livesdk.chatroom.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdkapi.config.HostConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Long-press handler that copies the profile user's special id as plain text to the system
 * clipboard, then shows one of two toasts chosen by the host variant flag. Either this listener or
 * the fragment method it stands in for can be claimed by a patch, and then the patched value is
 * returned as the long-click result.
 */
public final class ProfileSpecialIdCopyListener implements View.OnLongClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final LiveProfileDetailFragment fragment;

	ProfileSpecialIdCopyListener(LiveProfileDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onLongClick(View v) {
		ChangeQuickRedirect changeQuickRedirect = ProfileSpecialIdCopyListener.changeQuickRedirect;
		PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22053);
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
			PatchProxyResult result2 = PatchProxy.proxy(new Object[]{v}, fragment, fragmentRedirect, false, 22103);
			if (!result2.isSupported) {
				// Copy the special id to the clipboard
				((ClipboardManager) LiveProfileDetailFragment.SystemServiceProxy.getSystemService(fragment.context, "clipboard"))
						.setPrimaryClip(ClipData.newPlainText("special_id", fragment.user.getSpecialId()));
				// The variant host flag chooses the toast text; both branches return true to
				// consume the long press.
				if (HostConfig.isVariantHost) {
					ToastUtils.show(2131571097);
					return true;
				}
				ToastUtils.show(2131570184);
				return true;
			}
			result1 = result2.result;
		}
		return (Boolean) result1;
	}
}
