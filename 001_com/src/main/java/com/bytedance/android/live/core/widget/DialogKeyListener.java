/*
 * Back-key handler installed on a BaseDialogFragment's dialog. It forwards a released back key to
 * the fragment's onBackPressed and returns that result, so true consumes the key and false lets
 * the dialog handle it as usual. Other keys and the back key's press-down return false.
 */
package com.bytedance.android.live.core.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BaseDialogFragment fragment;

    DialogKeyListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, keyCode, event}, this, changeQuickRedirect, false, 8484);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        BaseDialogFragment fragment = this.fragment;
        // Consults PatchProxy a second time, against the fragment's redirect, so a redirect on the
        // fragment side can also decide the key result.
        PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{dialog, keyCode, event}, fragment,
                BaseDialogFragment.changeQuickRedirect, false, 8492);
        if (fragmentResult.isSupported) {
            return (Boolean) fragmentResult.result;
        }
        // 返回键抬起时交给fragment处理
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return fragment.onBackPressed();
        }
        return false;
    }
}
