/*
 * Declares an empty interface that has no methods of its own.
 */
package com.bytedance.android.livehostapi.business.depend;

public interface SdkMarker {
}
