/*
 * Underline span that draws its text range underlined in one fixed app color resource instead of
 * the text's own color.
 */
package com.bytedance.android.live.wallet.dialog;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RechargeDialog$21 extends UnderlineSpan {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog rechargeDialog;

    RechargeDialog$21(RechargeDialog rechargeDialog) {
        this.rechargeDialog = rechargeDialog;
    }

    public final void updateDrawState(TextPaint textPaint) {
        if (!PatchProxy.proxy(new Object[]{textPaint}, this, patchRedirect, false, 16164).isSupported) {
            // Overrides whatever color the paint carried for this span's range.
            textPaint.setColor(ResourceUtils.getAppColor(2131627062));
            textPaint.setUnderlineText(true);
        }
    }
}
