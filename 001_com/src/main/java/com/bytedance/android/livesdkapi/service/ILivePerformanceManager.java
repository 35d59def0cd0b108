package com.bytedance.android.livesdkapi.service;

import com.bytedance.android.live.base.LiveService;

/**
 * The key under which LiveService$$livesdk registers the SDK's performance manager
 * (livesdk.performance.LivePerformanceManager); no file asks it for members.
 */
public interface ILivePerformanceManager extends LiveService {
}
