/*
 * Marker interface with no methods; JsonBeanParser only accepts classes implementing it.
 */
package com.android.ttcjpaysdk.base.json;

public interface JsonBean {
}
