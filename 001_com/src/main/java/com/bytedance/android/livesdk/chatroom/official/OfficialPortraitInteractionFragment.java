package com.bytedance.android.livesdk.chatroom.official;

import android.os.Bundle;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.TextMessageWidget;
import com.bytedance.android.livesdk.official.OfficialInfoWidget;
import com.bytedance.android.livesdk.official.OfficialOnlineCountWidget;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidget;
import com.bytedance.android.livesdk.official.taskpacket.OfficialTaskEntryWidget;
import com.bytedance.android.livesdk.official.sendpacket.OfficialSendPacketWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * An official room in portrait: the channel's header (its owner and viewers), its viewer count, its
 * lucky box, its packet task (a web dialog), the chat list and the close button.
 */
public class OfficialPortraitInteractionFragment extends OfficialInteractionFragment {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeRedirect;

    @Override
    protected int getLayoutId() {
        return R.layout.ttlive_fragment_portrait_interaction;
    }

    @Override
    protected void loadWidgets(Bundle savedInstanceState) {
        loadWidget(R.id.user_info_container, OfficialInfoWidget.class);
        loadWidget(R.id.online_count_container, OfficialOnlineCountWidget.class);
        loadWidget(R.id.lucky_box_container, OfficialLuckyBoxWidget.class);
        widgetManager.load(new OfficialSendPacketWidget());
        loadWidget(R.id.official_task_entry_container, OfficialTaskEntryWidget.class);
        textMessageWidget = loadWidget(R.id.text_message_widget_container, TextMessageWidget.class);
    }
}
