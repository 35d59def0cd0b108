/*
 * A marker interface that adds nothing to SchemaHandler beyond its own type.
 */
package com.bytedance.android.livesdk.schema.interfaces;

public interface SchemaNavigator extends SchemaHandler {
}
