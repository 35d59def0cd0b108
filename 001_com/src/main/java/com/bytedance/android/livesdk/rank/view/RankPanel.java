package com.bytedance.android.livesdk.rank.view;

import android.content.Context;
import android.view.View;

import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The rank sheet's panel of the viewer's own place: a tap opens the viewer's profile card, its button
 * asks the room (through the data center) to send the anchor a gift.
 */
public class RankPanel extends TopRankListAnchorView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DataCenter dataCenter;
    private DailyRankItem item;

    public RankPanel(Context context, DataCenter dataCenter) {
        super(context);
        this.dataCenter = dataCenter;
        setOnClickListener(new PanelClickListener(this));
        setVisibility(View.GONE);
    }

    /** Shows the viewer's place, or hides the panel. */
    public void show(boolean visible, DailyRankItem item) {
        this.item = item;
        setVisibility(visible && item != null ? View.VISIBLE : View.GONE);
        if (item != null) {
            updateCurrentUser(item, new SendGiftClickListener(this), true, 0);
        }
    }

    void onPanelClick(View v) {
        if (item != null && item.user != null) {
            EventBus.getInstance().post(new UserProfileEvent(item.user));
        }
    }
}
