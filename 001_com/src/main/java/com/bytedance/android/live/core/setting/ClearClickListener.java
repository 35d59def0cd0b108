package com.bytedance.android.live.core.setting;

import android.view.View;

/**
 * Drops the value set on this device, so that the server's value (shown while there is one)
 * applies again, and closes the form.
 */
final class ClearClickListener implements View.OnClickListener {
    private final ABTestDialog dialog;

    ClearClickListener(ABTestDialog dialog, String serverValue) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.saveValue(dialog.settingKey, null);
        dialog.dismiss();
    }
}
