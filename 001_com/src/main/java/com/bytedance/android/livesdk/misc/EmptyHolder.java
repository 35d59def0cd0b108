/*
 * A final class that declares no fields, methods or constructors.
 */
package com.bytedance.android.livesdk.misc;

public final class EmptyHolder {
}
