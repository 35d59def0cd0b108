package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.liveinteract.api.BaseLinkWidget;
import com.bytedance.android.live.liveinteract.api.LinkCounter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkCrossRoomVideoPresenter;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The anchor's bar while the room is linked with another anchor's room (what
 * InteractService.createLinkCrossRoomWidget makes, loaded by the link control for the cross-room
 * kind): LinkCrossRoomVideoPresenter joins the link's channel, the bar shows the link and its End
 * button ends it; once ended the room's link state loses the cross-room bit, so the link control
 * unloads the bar. The link's video area is the frame the room gave ({@link LinkCounter}); the
 * link's PK panels (LinkPKWidget, LinkPKMvpWidget) show over it, on the anchor's and the viewers' side.
 */
public class LinkCrossRoomWidget extends BaseLinkWidget implements LinkCrossRoomVideoPresenter.IView, LinkCounter {
    public static ChangeQuickRedirect patchRedirect;
    /** The bit of the cross-room link in the room's "data_link_state". */
    public static final int LINK_STATE_CROSS_ROOM = 4;

    public final FrameLayout videoArea;
    public LinkCrossRoomVideoPresenter presenter;
    public TextView stateText;
    /** The link's PK panel, loaded with the link. */
    public LinkPKWidget pkWidget;

    public LinkCrossRoomWidget(FrameLayout videoArea) {
        this.videoArea = videoArea;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_link_cross_room;
    }

    @Override
    public void onInit(Object... args) {
        super.onInit(args);
        stateText = contentView.findViewById(R.id.cross_room_state);
        contentView.findViewById(R.id.cross_room_end).setOnClickListener(v -> presenter.finish());
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void onLoad(Object... args) {
        super.onLoad(args);
        presenter = new LinkCrossRoomVideoPresenter();
        presenter.onLoad(this);
        if (videoArea != null) {
            enableSubWidgetManager();
            pkWidget = subWidgetManager.load(videoArea, LinkPKWidget.class);
            subWidgetManager.load(videoArea, LinkPKMvpWidget.class);
        }
    }

    @Override
    public void onUnload() {
        if (presenter != null) {
            presenter.onUnload();
        }
        super.onUnload();
    }

    @Override
    public void onLinkStarted(long channelId) {
        stateText.setText(R.string.ttlive_cross_room_linked);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLinkError(Throwable throwable) {
        ErrorHelper.showError(context, throwable);
    }

    @Override
    public void onLinkFinished() {
        contentView.setVisibility(View.GONE);
        int state = dataCenter.get("data_link_state", 0);
        dataCenter.put("data_link_state", state & ~LINK_STATE_CROSS_ROOM);
    }

    @Override
    public int getWidth() {
        return videoArea == null ? 0 : videoArea.getWidth();
    }

    @Override
    public int getHeight() {
        return videoArea == null ? 0 : videoArea.getHeight();
    }

    @Override
    public int getTopMargin() {
        return videoArea == null ? 0 : videoArea.getTop();
    }
}
