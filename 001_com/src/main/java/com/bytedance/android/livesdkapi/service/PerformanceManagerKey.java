package com.bytedance.android.livesdkapi.service;

/** The host's performance monitor: a page or action whose frame rate and timing it should watch. */
public interface PerformanceManagerKey {
    void monitorPerformance(String scene);
}
