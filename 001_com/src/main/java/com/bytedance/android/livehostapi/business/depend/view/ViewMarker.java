/*
 * Declares an empty interface in the view package with no methods.
 */
package com.bytedance.android.livehostapi.business.depend.view;

public interface ViewMarker {
}
