/*
 * Exposes LiveAdServiceImpl under this name by subclassing it without adding members.
 */
package com.bytedance.android.livehostapi.business.depend.livead;

import com.bytedance.android.livesdk.livead.LiveAdServiceImpl;

public class ILiveAdService$$Impl extends LiveAdServiceImpl {
}
