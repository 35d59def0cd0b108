package com.bytedance.android.livesdk.cnyc;

/**
 * The name under which some callers implement TreasureCallback (told when the treasure dialog is
 * destroyed).
 */
public interface TreasureDestroyedListener extends TreasureCallback {
}
