package com.bytedance.android.livesdk.chatroom.official;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.TextMessageWidget;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapePanel;
import com.bytedance.android.livesdk.official.OfficialInfoWidget;
import com.bytedance.android.livesdk.official.OfficialOnlineCountWidget;

/**
 * An official room watched in landscape: the channel's header and viewer count and the chat over the
 * picture, and a panel of controls that its button opens and its close and hide buttons close. The
 * volume keys go to the room's bus while its dialogs show.
 */
public class OfficialLandscapeInteractionFragment extends OfficialInteractionFragment {
    /** The panel of controls. */
    public LandscapePanel interactionPanel;

    @Override
    protected int getLayoutId() {
        return R.layout.ttlive_fragment_landscape_interaction;
    }

    @Override
    public boolean isPortrait() {
        return false;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        interactionPanel = contentView.findViewById(R.id.landscape_panel);
        contentView.findViewById(R.id.landscape_panel_toggle).setOnClickListener(v -> interactionPanel.setShowing(!interactionPanel.isShowing()));
        contentView.findViewById(R.id.landscape_panel_close).setOnClickListener(new LandscapeToggleClickListener(this));
        contentView.findViewById(R.id.landscape_panel_content).setOnClickListener(new LandscapeButtonClickListener(this));
    }

    @Override
    protected void loadWidgets(Bundle savedInstanceState) {
        loadWidget(R.id.user_info_container, OfficialInfoWidget.class);
        loadWidget(R.id.online_count_container, OfficialOnlineCountWidget.class);
        textMessageWidget = loadWidget(R.id.text_message_widget_container, TextMessageWidget.class);
        loadWidget(R.id.gift_widget_container, com.bytedance.android.livesdk.gift.platform.core.GiftWidget.class);
    }

    /** The profile card opens as in portrait; the volume keys go to the bus while it shows. */
    @Override
    public void onEvent(UserProfileEvent event) {
        super.onEvent(event);
        if (!isViewValid()) {
            return;
        }
        getChildFragmentManager().executePendingTransactions();
        Fragment card = getChildFragmentManager().findFragmentByTag("LiveProfileDetailFragment");
        Dialog dialog = card instanceof DialogFragment ? ((DialogFragment) card).getDialog() : null;
        if (dialog != null) {
            dialog.setOnKeyListener(VolumeKeyListener.INSTANCE);
        }
    }
}
