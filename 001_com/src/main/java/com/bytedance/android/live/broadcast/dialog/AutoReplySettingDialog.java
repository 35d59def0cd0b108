package com.bytedance.android.live.broadcast.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.bytedance.android.live.broadcast.R;

/**
 * The anchor's auto reply setting of a background broadcast (the room's action event 27): a switch
 * whose choice is kept for the next broadcast.
 */
public class AutoReplySettingDialog extends Dialog {
    static final String PREFS = "ttlive_broadcast_settings";
    static final String KEY = "auto_reply_enabled";

    public AutoReplySettingDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttlive_dialog_auto_reply_setting);
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        CompoundButton toggle = findViewById(R.id.auto_reply_switch);
        toggle.setChecked(prefs.getBoolean(KEY, false));
        toggle.setOnCheckedChangeListener((button, checked) -> prefs.edit().putBoolean(KEY, checked).apply());
    }
}
