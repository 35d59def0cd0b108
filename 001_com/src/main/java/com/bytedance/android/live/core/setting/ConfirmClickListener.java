package com.bytedance.android.live.core.setting;

import android.view.View;
import android.widget.Toast;

import com.bytedance.android.livesdk.R;

import java.lang.reflect.Type;

/**
 * Reads the setting form back into a value of the setting's type, sets it on this device as JSON
 * and closes the form; a value that can't be set keeps the form open with a toast.
 */
final class ConfirmClickListener implements View.OnClickListener {
    private final ABTestDialog dialog;

    ConfirmClickListener(ABTestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SettingKey key = dialog.settingKey;
        Type type = SettingsFacade.getSettingType(key);
        if (!(type instanceof Class)) {
            dialog.dismiss();
            return;
        }
        View form = dialog.findViewByTag(dialog.container, SettingsFacade.getSettingName(key));
        Object value = dialog.readValue((Class) type, form);
        if (dialog.saveValue(key, SettingsFacade.getGson().toJson(value))) {
            dialog.dismiss();
        } else {
            Toast.makeText(view.getContext(), R.string.ttlive_setting_bad_value, Toast.LENGTH_SHORT).show();
        }
    }
}
