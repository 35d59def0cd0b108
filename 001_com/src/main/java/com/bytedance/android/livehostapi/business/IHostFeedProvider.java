/*
 * Gives the live module feed data and UI from the host. It returns a tab's values as a
 * name-to-object map looked up by a numeric id, and a drawer feed Fragment tied to a
 * LifecycleCallback.
 */
package com.bytedance.android.livehostapi.business;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livehostapi.business.depend.view.LifecycleCallback;

import java.util.Map;

public interface IHostFeedProvider extends LiveService {
    Map<String, Object> getFeedTab(long id);
    Fragment createDrawerFeedFragment(LifecycleCallback lifecycleCallback);
}
