/*
 * Focuses an EditText and then asks the InputMethodManager, taken from the app context, to show
 * the soft keyboard for it.
 */
package com.bytedance.android.live.core.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ShowKeyboardTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EditText editText;

    public ShowKeyboardTask(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7973).isSupported) {
            return;
        }
        // Focus comes first because showSoftInput acts on the focused view.
        this.editText.requestFocus();
        Context context = ResourceUtils.getAppContext();
        // The service lookup goes through SystemServiceHolder's redirect, which can return its own
        // object in place of getSystemService.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, "input_method"}, null, SystemServiceHolder.changeQuickRedirect, true, 7972);
        Object service;
        if (proxy.isSupported) {
            service = proxy.result;
        } else {
            service = context.getSystemService("input_method");
        }
        InputMethodManager inputMethodManager = (InputMethodManager) service;
        // A null manager skips the request silently. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(this.editText, 1);
        }
    }
}
