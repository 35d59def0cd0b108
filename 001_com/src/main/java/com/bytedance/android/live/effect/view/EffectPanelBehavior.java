/*
 * Opens a dialog fragment from a toolbar button. The supplier builds the dialog only when the
 * button is tapped, and the tag keeps a second tap from opening a copy while one is attached.
 */
package com.bytedance.android.live.effect.view;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.function.Supplier;

/** An effect button of the anchor's toolbar (beauty, sticker, gesture magic): a tap opens its panel. */
public class EffectPanelBehavior implements ToolbarListener.ToolbarViewListener {
    private final FragmentActivity activity;
    private final Supplier<? extends DialogFragment> panel;
    private final String tag;

    public EffectPanelBehavior(FragmentActivity activity, Supplier<? extends DialogFragment> panel, String tag) {
        this.activity = activity;
        this.panel = panel;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // The supplier is called only when no fragment with this tag is found, so repeated taps
        // while the panel is open create no second dialog.
        if (activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            panel.get().show(activity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Binding, toolbar events and unbinding need no work, because the button only reacts to taps.
     */
    @Override
    public void bindView(View view, DataCenter dataCenter) {
    }

    @Override
    public void onToolbarEvent(ToolbarCommand toolbarCommand) {
    }

    @Override
    public void unbindView(View view, DataCenter dataCenter) {
    }
}
