/*
 * Abstract dialog base that always applies one fixed theme resource and requires subclasses to
 * display a chosen diamond product through bindItem.
 */
package com.bytedance.android.live.wallet.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;

public abstract class RechargeBaseDialog extends Dialog {
    public RechargeBaseDialog(Context context, int themeResId) {
        super(context, 2131494138);
    }

    public abstract void bindItem(DiamondProduct product);
}
