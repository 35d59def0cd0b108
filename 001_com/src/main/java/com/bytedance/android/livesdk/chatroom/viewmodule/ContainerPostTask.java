package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.R;
import com.bytedance.common.utility.UIUtils;
import com.ss.ugc.live.barrage.item.PriorityLineLayout;
import com.ss.ugc.live.barrage.view.BarrageLayout;

/**
 * Sets up the landscape danmaku once its container is laid out: lines 32dp high across the
 * container (the screen's height before layout), each barrage crossing in 5 s, the middle lines
 * first (TrackPositionCalculator); the widget hears each barrage come and go.
 */
final class ContainerPostTask implements Runnable {
    private final LandscapeDanmakuBarrageWidget widget;

    ContainerPostTask(LandscapeDanmakuBarrageWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        LandscapeDanmakuBarrageWidget widget = this.widget;
        if (!widget.isViewValid()) {
            return;
        }
        int height = widget.containerView.getHeight() > 0 ? widget.containerView.getHeight() : ResourceUtils.getScreenHeight();
        widget.barrageLayout = (BarrageLayout) widget.contentView.findViewById(R.id.landscape_barrage_layout);
        PriorityLineLayout.DanmakuConfig config = new PriorityLineLayout.DanmakuConfig((int) UIUtils.dip2Px(widget.context, 32.0F),
                (int) UIUtils.dip2Px(widget.context, 2.0F), height, 5000, (int) UIUtils.dip2Px(widget.context, 12.0F),
                TrackPositionCalculator.INSTANCE);
        widget.barrageController = new PriorityLineLayout(widget.barrageLayout, config);
        widget.barrageController.setBarrageListener(widget.listener);
        widget.barrageLayout.addItem(widget.barrageController);
    }
}
