/*
 * Shows the room's normal gift animations in a full-size view that is added to the widget's
 * container. onLoad creates that view, plus a NativeAnimPresenter attached to this widget. The
 * presenter calls showGift with each message, which QueueHelper turns into a ComboGiftInfo, with
 * the room's anchor as the fallback receiver, before it is queued and the next gift is played.
 * onUnload tears the presenter down and empties the container.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal;

import android.view.ViewGroup;

import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.gift.platform.business.normal.helper.QueueHelper;
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo;
import com.bytedance.android.livesdk.gift.platform.business.normal.view.NormalGiftAnimationView;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

/**
 * The room's normal gift animations: each gift message that {@link NativeAnimPresenter} hands on is
 * queued on a {@link NormalGiftAnimationView}, whose two tracks play the queued gifts in turn.
 */
public class NormalGiftWidget extends LiveRecyclableWidget implements NativeAnimPresenter.IView {
    private NativeAnimPresenter presenter;
    private NormalGiftAnimationView animationView;
    private final QueueHelper queueHelper = new QueueHelper();

    @Override
    public void onInit(Object[] objects) {
    }

    @Override
    public final String getWidgetTag() {
        return ViewModule.getWidgetTag(this);
    }

    public NormalGiftAnimationView getAnimationView() {
        return animationView;
    }

    @Override
    public void onLoad(Object[] objects) {
        animationView = new NormalGiftAnimationView(getContext());
        if (containerView != null) {
            // -1 is MATCH_PARENT for both sides, so the view covers the container.
            containerView.addView(animationView, new ViewGroup.LayoutParams(-1, -1));
        }
        presenter = new NativeAnimPresenter();
        presenter.attach((com.bytedance.android.livesdk.chatroom.viewmodule.IWidget) this);
    }

    @Override
    public void showGift(GiftMessage3 message) {
        Room room = dataCenter.get("data_room", null);
        ComboGiftInfo info = queueHelper.convertMessage(message, room != null ? room.getOwner() : null);
        // A message whose gift is in neither the message nor the synced gift list yields null and
        // shows nothing.
        if (info == null) {
            return;
        }
        animationView.enqueueGift(info);
        animationView.playNext();
    }

    @Override
    public void onUnload() {
        if (presenter != null) {
            // The presenter is unloaded, then destroyed; it is null if onLoad never ran.
            presenter.onUnload();
            presenter.onDestroy();
        }
        if (containerView != null) {
            containerView.removeAllViews();
        }
    }
}
