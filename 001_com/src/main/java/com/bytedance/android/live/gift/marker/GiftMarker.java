/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package com.bytedance.android.live.gift.marker;

public interface GiftMarker {
}
