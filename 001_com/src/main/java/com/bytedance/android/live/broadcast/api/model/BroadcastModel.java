package com.bytedance.android.live.broadcast.api.model;

/**
 * What the anchor's broadcast tells the room's layer on the bus (the layer takes each through
 * BroadcastModelConsumer): for now, whether the layer hides ({@link BroadcastStatusEvent}).
 */
public interface BroadcastModel {
}
