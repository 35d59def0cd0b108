/*
 * Declares an empty interface that only extends LiveService and adds no members of its own.
 */
package com.bytedance.android.livesdkapi.lifecycle;

import com.bytedance.android.live.base.LiveService;

public interface LiveLifecycle extends LiveService {
}
