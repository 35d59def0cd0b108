package com.bytedance.android.livesdkapi.state.entrance;

/**
 * Where a host page (the goods list) was opened from: the entrance's key and its description.
 */
public interface EntranceProvider {
    String getDescription();

    String getEntranceKey();
}
