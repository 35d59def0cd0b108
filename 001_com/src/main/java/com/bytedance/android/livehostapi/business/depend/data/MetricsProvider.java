/*
 * Declares two readers, one for a long timestamp and one for an int count.
 */
package com.bytedance.android.livehostapi.business.depend.data;

public interface MetricsProvider {
	long getTimestamp();

	int getCount();
}
