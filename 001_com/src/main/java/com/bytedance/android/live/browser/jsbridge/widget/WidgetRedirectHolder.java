/*
 * Holds only a static patch redirect field, with no other members.
 */
package com.bytedance.android.live.browser.jsbridge.widget;

import com.meituan.robust.ChangeQuickRedirect;

public final class WidgetRedirectHolder {
  public static ChangeQuickRedirect redirect;
}
