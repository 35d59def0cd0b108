/*
 * Declares only the static patch redirect field and has no behavior.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class GiftPresenter$4 {
    public static ChangeQuickRedirect patchRedirect;
}
