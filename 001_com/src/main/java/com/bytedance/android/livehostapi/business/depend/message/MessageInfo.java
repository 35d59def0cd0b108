/*
 * Pairs a final key and value with a mutable enabled flag and text; the two-argument constructor
 * leaves enabled false and text empty.
 */
package com.bytedance.android.livehostapi.business.depend.message;

public final class MessageInfo {
	public final String key;
	public final String value;
	public boolean enabled;
	public String text = "";

	public MessageInfo(final String key, final String value) {
		this.key = key;
		this.value = value;
	}

	public MessageInfo(final String key, final String value, final boolean enabled, final String text) {
		this.key = key;
		this.value = value;
		this.enabled = enabled;
		this.text = text;
	}
}
