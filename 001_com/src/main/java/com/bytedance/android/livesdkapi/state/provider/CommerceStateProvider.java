package com.bytedance.android.livesdkapi.state.provider;

/** Whether the room's commerce is available (CommerceReady gives it). */
public interface CommerceStateProvider {
    boolean isAvailable();
}
