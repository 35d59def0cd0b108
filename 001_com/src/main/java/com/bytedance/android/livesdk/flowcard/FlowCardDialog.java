/*
 * Builds the tip's layout in code when the dialog is created: a vertical column holding a title,
 * the message from messageRes and a button that dismisses the dialog. A subclass changes the text
 * by overriding messageRes, which onCreate reads. Each show stores the current wall-clock time in
 * lastFlowCardTipTime after the dialog appears.
 */
package com.bytedance.android.livesdk.flowcard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;

/**
 * The free-data card's tip: the viewer watches on mobile data, the card would spare it; a button
 * closes it. Its showing is recorded (the day's tip, LivePluginProperties.lastFlowCardTipTime).
 */
public class FlowCardDialog extends Dialog {
    public FlowCardDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        TextView title = new TextView(getContext());
        title.setId(R.id.flow_card_title);
        title.setText(R.string.ttlive_flow_card_title);
        TextView message = new TextView(getContext());
        // The text is read through the overridable method, so a subclass's message appears here.
        message.setText(messageRes());
        Button close = new Button(getContext());
        close.setId(R.id.flow_card_close);
        close.setText(R.string.ttlive_flow_card_ok);
        close.setOnClickListener(v -> dismiss());
        content.addView(title);
        content.addView(message);
        content.addView(close);
        setContentView(content);
    }

    /** What the tip says. */
    protected int messageRes() {
        return R.string.ttlive_flow_card_message;
    }

    @Override
    public void show() {
        super.show();
        // The time is stored after super.show. A subclass can read the old value before calling
        // this method and then put it back.
        LivePluginProperties.lastFlowCardTipTime.setValue(System.currentTimeMillis());
    }
}
