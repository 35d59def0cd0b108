/*
 * Declares a single yes-or-no check that implementers answer through isEnabled.
 */
package com.bytedance.android.livehostapi.business.depend;

public interface EnabledProvider {
	boolean isEnabled();
}
