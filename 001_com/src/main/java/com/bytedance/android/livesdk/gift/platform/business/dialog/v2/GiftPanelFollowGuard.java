/*
 * Singleton dismiss interceptor for the gift panel's bottom sheet. It allows dismissal only when
 * the LIVE_GIFT_PANEL_FOLLOW_PAN_ENABLE setting is off, and reports itself enabled at every
 * position. canDismiss consults two patch points, its own and a static one on
 * GiftDialogFragmentV2, before reading the setting.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.widget.LiveBottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftPanelFollowGuard implements LiveBottomSheetDialog.DismissInterceptor {
  public static ChangeQuickRedirect changeRedirect;
  /**
   * Shared instance; the private constructor keeps it the only one.
   */
  static final LiveBottomSheetDialog.DismissInterceptor INSTANCE = new GiftPanelFollowGuard();

  private GiftPanelFollowGuard() {
  }

  @Override
  public final boolean canDismiss() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 29805);
    if (!proxy.isSupported) {
      proxy = PatchProxy.proxy(new Object[0], null, GiftDialogFragmentV2.changeRedirect, true, 29809);
      if (!proxy.isSupported) {
        return !LiveSettingKeys.LIVE_GIFT_PANEL_FOLLOW_PAN_ENABLE.getValue().booleanValue();
      }
    }
    return ((Boolean) proxy.result).booleanValue();
  }

  @Override
  public final boolean isEnabledAt(int i) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeRedirect, false, 29804);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    return true;
  }
}
