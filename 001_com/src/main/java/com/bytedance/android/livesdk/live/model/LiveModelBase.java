/*
 * Empty class that declares no fields or methods of its own.
 */
package com.bytedance.android.livesdk.live.model;

public class LiveModelBase {

}
