/*
 * Sets its two controls from the stored values when it is created, and writes each change back as
 * the viewer makes it. A switch change is saved first and then reported to the callback. An
 * opacity change is only saved and never reported.
 */
package com.bytedance.android.livesdk.chatroom.barrage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.SeekBar;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;

/**
 * The danmaku settings: whether danmaku shows, and its opacity. The viewer's choices are kept
 * (LivePluginProperties) and the switch is told to the callback.
 */
public class BarrageSettingsDialog extends Dialog {
    /** Told when the viewer turns danmaku on or off. */
    public interface Callback {
        void onBarrageSwitched(boolean enabled);
    }

    /**
     * Never null-checked, so the dialog needs one for the switch to work.
     */
    private final Callback callback;

    public BarrageSettingsDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttlive_dialog_barrage_settings);
        CheckBox enabled = findViewById(R.id.barrage_switch);
        // Checked before the listener is set, so showing the stored value neither saves it again
        // nor reports it.
        enabled.setChecked(LivePluginProperties.landscapeBarrageEnabled.getValue());
        enabled.setOnCheckedChangeListener((button, checked) -> {
            LivePluginProperties.landscapeBarrageEnabled.setValue(checked);
            callback.onBarrageSwitched(checked);
        });
        SeekBar alpha = findViewById(R.id.barrage_alpha);
        // The stored opacity is a fraction scaled to percent. For example, 0.35 gives progress 35,
        // and rounding keeps a value like 0.349999 at 35 rather than 34.
        alpha.setProgress(Math.round(LivePluginProperties.barrageAlpha.getValue() * 100));
        alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the viewer's drags are saved. For example, a drag to 60 stores 0.6.
                if (fromUser) {
                    LivePluginProperties.barrageAlpha.setValue(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
