/*
 * Receives each remaining-seconds value from the tree countdown and writes it, formatted through a
 * string resource, into the tree dialog's countdown text.
 */
package com.bytedance.android.livesdk.cnyc;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 倒计时时更新文字描述的回调
 */
public final class TreeCountdownConsumer implements Consumer<Long> {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreeDialog dialog;
    TreeCountdownConsumer(CNYCTreeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void accept(Long data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 26721).isSupported) {
            return;
        }
        // Unlike the treasure variant, this one writes to countdownText on CNYCTreeDialog. A patch
        // on this callback or on the dialog hook replaces the update.
        if (!PatchProxy.proxy(new Object[]{data}, this.dialog, CNYCTreeDialog.patchRedirect, false, 26730).isSupported) {
            UIUtils.setText(this.dialog.countdownText, ResourceUtils.getString(2131570144, new Object[]{String.valueOf(data)}));
        }
    }
}
