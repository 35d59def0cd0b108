package com.bytedance.android.live.broadcast.api.model;

/**
 * Posted on the event bus once the broadcast screen's entries (toolbar, game entry) may be shown.
 */
public class EntryEvent {
}
