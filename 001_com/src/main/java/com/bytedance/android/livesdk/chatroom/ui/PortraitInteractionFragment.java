package com.bytedance.android.livesdk.chatroom.ui;

import android.os.Bundle;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.PortraitShortTermIndicatorWidget;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIndicatorManager;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.ShortTermIconFramework;
import com.bytedance.android.livesdk.chatroom.viewmodule.LiveRecordWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.LiveRoomNotifyWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.ClearScreenWaterMarkWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.LiveSceneWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.TopLeftActivityBannerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.BottomLeftBannerContainerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.DebugTopRightBannerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.LiveShareWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.LuckyBoxWidget;
import com.bytedance.android.livesdk.chatroom.widget.LiveRoomTopContainerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.TextMessageWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.RecordButtonBehavior;
import com.bytedance.android.livesdk.chatroom.widget.LiveRoomUserInfoWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The interaction layer of a viewer's portrait room: the anchor's card on the top left with the
 * room's notices under it, the chat list at the bottom, the toolbar (with its share button), the
 * close button on the top right, the room's lucky boxes under the card, the gift tray over the
 * chat list, the clip recorder's panel (opened by the toolbar's record button).
 */
public class PortraitInteractionFragment extends AbsInteractionFragment {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    protected int getLayoutId() {
        return R.layout.ttlive_fragment_portrait_interaction;
    }

    @Override
    protected void loadWidgets(Bundle savedInstanceState) {
        loadWidget(R.id.user_info_container, LiveRoomUserInfoWidget.class);
        textMessageWidget = loadWidget(R.id.text_message_widget_container, TextMessageWidget.class);
        loadWidget(R.id.toolbar_container, LiveToolbarWidget.class);
        loadWidget(R.id.toolbar_container, LiveShareWidget.class);
        loadWidget(R.id.room_notify_container, LiveRoomNotifyWidget.class);
        loadWidget(R.id.live_scene_container, LiveSceneWidget.class);
        loadWidget(R.id.top_left_banner_container, TopLeftActivityBannerWidget.class);
        loadWidget(R.id.bottom_left_banner_container, BottomLeftBannerContainerWidget.class);
        if (!android.text.TextUtils.isEmpty(LiveConfigSettingKeys.LIVE_DEBUG_BANNER_URL.getValue())) {
            // with a debug banner page set, it takes the top-right banner's place
            loadWidget(R.id.banner_container, DebugTopRightBannerWidget.class);
        }
        loadWidget(R.id.water_mark_container, ClearScreenWaterMarkWidget.class);
        if (roomContext != null && LiveConfigSettingKeys.STI_FRAMEWORK_LUCKY_BOX.getValue()) {
            // the room's short-term icons (the lucky box's among them): their manager, the framework
            // that binds the icon models, the bar that shows them
            roomContext.getShortTermIndicatorManager().tryInitialize(new ShortTermIndicatorManager());
            roomContext.getShortTermIconFramework().tryInitialize(new ShortTermIconFramework(getContext(), roomContext));
            loadWidget(R.id.short_term_indicator_container, PortraitShortTermIndicatorWidget.class);
        }
        // the room's top row: red packet, lucky boxes, portal, lottery and vote banners
        loadWidget(R.id.room_top_container, LiveRoomTopContainerWidget.class);
        loadWidget(R.id.lucky_box_container, LuckyBoxWidget.class);
        loadWidget(R.id.gift_tray_container, GiftTrayWidget.class);
        LiveRecordWidget record = loadWidget(R.id.record_widget_container, LiveRecordWidget.class);
        if (record != null) {
            // the toolbar's record button records the room's stream in the record panel
            ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
            toolbar.setButtonClickListener(ToolbarButton.RECORD, new RecordButtonBehavior(getContext(), null, record, room, record.contentView));
            toolbar.addButtonAt(ToolbarButton.RECORD.extended(), 0);
        }
    }
}
