/*
 * Stores and reads one flag in a preference store that records whether the challenge bubble guide
 * has been shown. markBubbleGuideShown writes true, and isBubbleGuideShown returns false until
 * that write.
 */
package com.bytedance.android.live.broadcast.channel;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.ies.preference.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BubbleGuideHelper {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Nothing here clears the flag, so after this call isBubbleGuideShown returns true from then on.
   */
  public static void markBubbleGuideShown() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4066).isSupported) {
      return;
    }
    PreferenceStore.getPreferences(ResourceUtils.getAppContext(), "ttrlive_sp_live_setting")
        .putBoolean("live_challenge_bubble_guide_show", Boolean.TRUE);
  }

  public static boolean isBubbleGuideShown() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4067);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      return PreferenceStore.getPreferences(ResourceUtils.getAppContext(), "ttrlive_sp_live_setting")
          .getBoolean("live_challenge_bubble_guide_show", false);
    }
  }
}
