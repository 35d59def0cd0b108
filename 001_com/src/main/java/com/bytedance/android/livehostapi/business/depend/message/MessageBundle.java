/*
 * Gathers a label, a detail string, a MessageInfo and a pinned flag in a chained Builder, then
 * fixes them in a MessageBundle whose fields are final. Each with-method stores its value and
 * returns the same builder; build checks the hot-patch proxy first and otherwise passes the four
 * values to the private constructor.
 */
package com.bytedance.android.livehostapi.business.depend.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageBundle {
	public static final class Builder {
		// Set by the Robust hot-patch runtime.
		public static ChangeQuickRedirect patchRedirect;
		private String label;
		private String detail;
		private MessageInfo info;
		private boolean pinned;

		public final Builder withLabel(final String label) {
			this.label = label;
			return this;
		}

		public final Builder withInfo(final MessageInfo info) {
			this.info = info;
			return this;
		}

		public final Builder withDetail(final String detail) {
			this.detail = detail;
			return this;
		}

		public final Builder withPinned(final boolean pinned) {
			this.pinned = pinned;
			return this;
		}

		public final MessageBundle build() {
			final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, Builder.patchRedirect, false, 16882);
			if (result.isSupported) {
				return (MessageBundle) result.result;
			}
			final String label = this.label;
			final String detail = this.detail;
			final MessageInfo info = this.info;
			final boolean pinned = this.pinned;
			// The constructor takes detail last, after info and pinned, so the argument order
			// differs from the field order.
			return new MessageBundle(label, info, pinned, detail);
		}
	}

	public final String label;
	public final String detail;
	public final MessageInfo info;
	public final boolean pinned;

	private MessageBundle(final String label, final MessageInfo info, final boolean pinned, final String detail) {
		this.label = label;
		this.info = info;
		this.pinned = pinned;
		this.detail = detail;
	}
}
