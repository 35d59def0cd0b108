package com.bytedance.android.livesdk.gift.platform.core;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.linkpk.LinkCrossRoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.platform.business.dialog.GiftListCallback;
import com.bytedance.android.livesdk.gift.platform.business.normal.NormalGiftWidget;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

import androidx.lifecycle.Observer;

import io.reactivex.disposables.Disposable;


/**
 * The room's gift layer: it loads the normal gift animations (NormalGiftWidget, which plays the
 * room's gift messages), plays a gift message the room hands it under DATA_MOCK_GIFT_MESSAGE (a
 * gift shown on entering the room), and sends a gift from the room: the answer plays as the
 * viewer's own gift, an error shows its message. It hears the room's PK state (CrossRoomController).
 */
public class GiftWidget extends LiveRecyclableWidget implements Observer<KVData>, GiftPresenter.GiftView {
    public static ChangeQuickRedirect redirect;
    /** A GiftMessage3 handed to the room to play at once. */
    public static final String DATA_MOCK_GIFT_MESSAGE = "data_mock_gift_message";

    NormalGiftWidget normalGiftWidget;
    final GiftListCallback giftListCallback = new GiftWidget$1(this);
    /** The tag of a gift sent from the room, which its answer carries. */
    static final String SEND_TAG = "gift_widget";
    final GiftPresenter presenter = new GiftPresenter();
    private long lastGiftId;
    /** Hears the room's PK state (CrossRoomDataConsumer). */
    CrossRoomController crossRoomController;
    private Disposable pkStates;
    private int lastCount;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_gift_widget;
    }

    public NormalGiftWidget getNormalGiftWidget() {
        return normalGiftWidget;
    }

    @Override
    public void onLoad(Object... args) {
        enableSubWidgetManager();
        normalGiftWidget = new NormalGiftWidget();
        subWidgetManager.load(R.id.ttlive_gift_normal_container, normalGiftWidget);
        dataCenter.observe(DATA_MOCK_GIFT_MESSAGE, this);
        LinkCrossRoomService link = ServiceManager.getService(LinkCrossRoomService.class);
        if (link != null) {
            crossRoomController = new CrossRoomController();
            pkStates = link.observePkState().subscribe(new CrossRoomDataConsumer(this));
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        if (kvData != null && kvData.getData() instanceof GiftMessage3 && contentView != null) {
            contentView.post(new GiftAnimationRunnable(this, kvData));
        }
    }

    void handleGiftMessage(GiftMessage3 message) {
        if (normalGiftWidget != null) {
            normalGiftWidget.showGift(message);
        }
    }

    /** Sends a gift to the room's anchor through the presenter; the answer (or error) reaches giftListCallback. */
    public void sendGift(long giftId, int count) {
        Room room = dataCenter.get("data_room", (Room) null);
        if (room == null) {
            return;
        }
        lastGiftId = giftId;
        lastCount = count;
        presenter.attachView(this, room);
        presenter.sendGift(giftId, room.getOwner(), count, SEND_TAG);
    }

    @Override
    public void onGiftListLoaded(GiftListData data) {
        giftListCallback.onGiftReady(data, Math.max(data.repeatCount, 1), true);
    }

    @Override
    public void onGiftListError(Throwable error) {
        long giftId = lastGiftId;
        int count = lastCount;
        giftListCallback.onGiftError(error instanceof Exception ? (Exception) error : new Exception(error),
                () -> sendGift(giftId, count));
    }

    /** The viewer's sent gift plays at once, as its own gift message. */
    void handleGiftList(GiftListData data, int count) {
        Gift gift = data != null ? GiftManager.inst().findGiftById(data.giftId) : null;
        UserHostService users = ServiceManager.getService(UserHostService.class);
        if (gift == null || users == null) {
            return;
        }
        GiftMessage3 message = new GiftMessage3();
        message.giftId = data.giftId;
        message.gift = gift;
        User me = users.user().getCurrentUser();
        message.user = me;
        message.repeatCount = Math.max(data.repeatCount, count);
        message.comboCount = Math.max(data.comboCount, 1);
        message.groupId = data.groupId;
        message.timestamp = System.currentTimeMillis();
        handleGiftMessage(message);
    }

    void handleGiftListError(Exception exception, Runnable retry) {
        if (context != null) {
            ToastUtils.showToast(context, exception.getMessage() != null ? exception.getMessage() : context.getString(R.string.ttlive_server_error));
        }
    }

    @Override
    public void onUnload() {
        dataCenter.removeObserver(this);
        presenter.detachView();
        if (pkStates != null) {
            pkStates.dispose();
        }
    }
}
