package com.bytedance.android.livesdk.chatroom.game;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.ui.behavior.DefinitionBehavior;
import com.bytedance.android.livesdk.chatroom.viewmodule.TextMessageWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LandscapeTopToolbarWidget;
import com.bytedance.android.livesdk.chatroom.widget.LiveRoomUserInfoWidget;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeBrightnessVolumeWidget;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapePositionSizeControllerWidget;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapePanel;
import com.bytedance.android.livesdk.widget.gesture.BrightnessView;
import com.bytedance.android.livesdk.widget.gesture.VolumeView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A game room watched in landscape: the anchor's card and the chat over the game's picture, a panel of
 * controls (opened by its button, closed by its close and hide buttons), and the brightness and volume
 * gestures: a swipe on the left half steps the screen's brightness, on the right half the volume, which
 * the volume keys also step, in the layer and in its dialogs.
 */
public class GameLandscapeInteractionFragment extends GameInteractionFragment {
    public static ChangeQuickRedirect patchRedirect;

    /** The panel of controls. */
    public LandscapePanel hideView;
    /** The brightness and volume gestures that the screen's touches go to. */
    public LandscapeBrightnessVolumeWidget interactionView;
    public BrightnessView brightnessView;
    public VolumeView volumeView;
    /** The panel's control of the stream's quality, where the stream offers more than one. */
    public DefinitionBehavior definition;
    private View definitionView;
    /** The top bar's full-screen button: back to portrait. */
    public com.bytedance.android.livesdk.chatroom.ui.behavior.ToolbarScreenOrientationBehavior orientation;
    private View orientationView;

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
        hideView = contentView.findViewById(R.id.landscape_panel);
        contentView.findViewById(R.id.landscape_panel_toggle).setOnClickListener(v -> hideView.setShowing(!hideView.isShowing()));
        contentView.findViewById(R.id.landscape_panel_close).setOnClickListener(new LandscapeCloseClickListener(this));
        contentView.findViewById(R.id.landscape_panel_content).setOnClickListener(new LandscapeHideClickListener(this));
        contentView.findViewById(R.id.landscape_touch_area).setOnTouchListener(new LandscapeTouchListener(this));
        brightnessView = contentView.findViewById(R.id.landscape_brightness_view);
        volumeView = contentView.findViewById(R.id.landscape_volume_view);
        if (getActivity() != null) {
            brightnessView.setWindow(getActivity().getWindow());
        }
        brightnessView.setValueApplier(value -> {
            brightnessView.setValue(value);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    protected void loadWidgets(Bundle savedInstanceState) {
        loadWidget(R.id.user_info_container, LiveRoomUserInfoWidget.class);
        textMessageWidget = loadWidget(R.id.text_message_widget_container, TextMessageWidget.class);
        loadWidget(R.id.gift_widget_container, com.bytedance.android.livesdk.gift.platform.core.GiftWidget.class);
        loadWidget(R.id.landscape_toolbar_container, LandscapeTopToolbarWidget.class);
        loadWidget(R.id.online_count_container, com.bytedance.android.livesdk.rank.view.widget.LandscapeRankInfoWidget.class);
        if (room != null && room.getRoomAuthStatus() != null && dataCenter.get("data_is_anchor") != null) {
            // the room's chat, room and audio messages run as danmaku across the picture
            loadWidget(R.id.landscape_danmaku_container, com.bytedance.android.livesdk.chatroom.viewmodule.LandscapeDanmakuBarrageWidget.class);
        }
        interactionView = new LandscapeBrightnessVolumeWidget(brightnessView, volumeView);
        widgetManager.load(interactionView);
        widgetManager.load(new LandscapePositionSizeControllerWidget(contentView));
        // the top row's buttons follow the first-charge answer
        widgetManager.load(new com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeVisibilityControllerWidget(contentView));
        orientationView = contentView.findViewById(R.id.landscape_orientation);
        orientation = new com.bytedance.android.livesdk.chatroom.ui.behavior.ToolbarScreenOrientationBehavior(room);
        orientation.bindView(orientationView, dataCenter);
        orientationView.setOnClickListener(orientation);
        if (room != null && room.getStreamUrl() != null) {
            // the panel's quality control: its dialog shows at the screen's edge in the panel's place
            definitionView = contentView.findViewById(R.id.landscape_definition);
            definition = new DefinitionBehavior(requireContext(), room, false, v -> hideView.setShowing(false));
            definition.bindView(definitionView, dataCenter);
            definitionView.setOnClickListener(definition);
        }
    }

    @Override
    public void onDestroyView() {
        if (definition != null) {
            definition.unbindView(definitionView, dataCenter);
            definition = null;
        }
        if (orientation != null) {
            orientation.unbindView(orientationView, dataCenter);
            orientation = null;
        }
        super.onDestroyView();
    }

    /** The profile card opens as in portrait; the volume keys go on stepping the volume while it shows. */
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
