/*
 * Click handler that calls dismiss on the ABTestDialog passed to its constructor, whatever view
 * was clicked.
 */
package com.bytedance.android.live.core.setting;

import android.view.View;

/** Closes the setting form without saving. */
final class DismissClickListener implements View.OnClickListener {
    private final ABTestDialog dialog;

    DismissClickListener(ABTestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
