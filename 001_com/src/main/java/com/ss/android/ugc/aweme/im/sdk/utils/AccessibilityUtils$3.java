/*
 * Accessibility delegate that makes a view present itself to accessibility services as a Button,
 * and copies contentDescription onto the host view when that text is non-empty.
 */
package com.ss.android.ugc.aweme.im.sdk.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccessibilityUtils$3 extends AccessibilityDelegateCompat {
    public static ChangeQuickRedirect changeQuickRedirect;
    String contentDescription;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        if (PatchProxy.proxy(new Object[]{host, info}, this, changeQuickRedirect, false, 125223).isSupported) {
            return;
        }
        // The base call fills info from the host first, so the class name set after it is the one
        // that is kept.
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (!TextUtils.isEmpty(this.contentDescription)) {
            host.setContentDescription(this.contentDescription);
        }
        info.setClassName(Button.class.getName());
    }
}
