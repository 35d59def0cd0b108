package com.bytedance.android.live.core.setting;

import android.view.View;

import com.google.gson.JsonParser;

/**
 * Fills the setting form with the value set on this device, or with the setting's default when
 * none is set.
 */
final class ResetClickListener implements View.OnClickListener {
    private final ABTestDialog dialog;
    private final String localValue;

    ResetClickListener(ABTestDialog dialog, String localValue) {
        this.dialog = dialog;
        this.localValue = localValue;
    }

    @Override
    public void onClick(View view) {
        SettingKey key = dialog.settingKey;
        String json = localValue != null ? localValue : SettingsFacade.getGson().toJson(SettingsFacade.getSettingDefault(key));
        View form = dialog.findViewByTag(dialog.container, SettingsFacade.getSettingName(key));
        if (form != null) {
            dialog.fillViews(form, JsonParser.parseString(json));
        }
    }
}
