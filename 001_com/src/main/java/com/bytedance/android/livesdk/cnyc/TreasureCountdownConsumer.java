/*
 * Receives each remaining-seconds value from the treasure countdown stream and writes it into the
 * dialog's hint text through a formatted string resource.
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

public final class TreasureCountdownConsumer implements Consumer<Long> {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreasureDialog dialog;
    TreasureCountdownConsumer(CNYCTreasureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Long countdown) {
        // A Robust patch for this callback or for the dialog-side hook replaces the text update.
        if (PatchProxy.proxy(new Object[]{countdown}, this, patchRedirect, false, 26680).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{countdown}, this.dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26713).isSupported) {
            // The count is formatted with String.valueOf, so the values 10 down to 0 fill the
            // resource's placeholder as plain integers.
            UIUtils.setText(this.dialog.hintText, ResourceUtils.getString(2131570144, new Object[]{String.valueOf(countdown)}));
        }
    }
}
