package com.bytedance.android.livesdk.flowcard;

import android.content.Context;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;

/** The free-data card's tip in its new style (the setting enable_flow_card_tip_new_style): shown each time it is asked for. */
public class NewStyleFlowCardDialog extends FlowCardDialog {
    public NewStyleFlowCardDialog(Context context) {
        super(context);
    }

    @Override
    protected int messageRes() {
        return R.string.ttlive_flow_card_message_new;
    }

    @Override
    public void show() {
        long shownBefore = LivePluginProperties.lastFlowCardTipTime.getValue();
        super.show();
        // the new style keeps no day of its own
        LivePluginProperties.lastFlowCardTipTime.setValue(shownBefore);
    }
}
