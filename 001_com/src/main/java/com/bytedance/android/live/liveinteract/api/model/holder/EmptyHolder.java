/*
 * Class with no fields or methods of its own.
 */
package com.bytedance.android.live.liveinteract.api.model.holder;

public class EmptyHolder {
}
