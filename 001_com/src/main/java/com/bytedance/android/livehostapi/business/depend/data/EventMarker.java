/*
 * Declares an empty interface in the data package, with no methods.
 */
package com.bytedance.android.livehostapi.business.depend.data;

public interface EventMarker {
}
