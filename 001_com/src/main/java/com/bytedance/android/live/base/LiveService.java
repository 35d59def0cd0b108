/*
 * Empty marker interface; FanClubService extends it as a service type.
 */
package com.bytedance.android.live.base;

public interface LiveService {
}
