package com.bytedance.android.live.livepullstream.api;

/** The live SDK's pull-stream side: the rooms' players. */
public interface PullStreamService {
    LivePlayControllerManager getLivePlayControllerManager();
}
