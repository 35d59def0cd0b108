package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import android.os.SystemClock;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.core.utils.functional.Consumer;
import com.bytedance.android.live.gift.GiftSyncListener;
import com.bytedance.android.live.gift.callback.GiftLoadListener;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiDataResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.airdropgift.AirDropGiftConfig;
import com.bytedance.android.livesdk.gift.platform.airdropgift.AirdropGiftController;
import com.bytedance.android.livesdk.gift.platform.business.GiftBusinessModel;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem;
import com.bytedance.android.livesdk.gift.platform.core.api.GiftApi;
import com.bytedance.android.livesdk.gift.platform.core.api.PropApi;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.android.livesdk.gift.platform.core.ui.GiftPresenter;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gift list of the panel and the sending of gifts. Event 2 loads the room's gift pages
 * (GiftManager's request) into the state and publishes them (13). Event 8 sends the selected gift
 * to the room's anchor: a gift that costs more than the wallet holds is refused (16) before any
 * request, else the send request goes out and its answer refreshes the balance; a refused answer (its
 * status code) fails the send. The airdrop panel's send goes through the airdrop consumers.
 */
public class GiftListViewModel extends AbsGiftViewModel implements GiftLoadListener {
    public static ChangeQuickRedirect quickRedirect;
    public static ChangeQuickRedirect listQuickRedirect;
    /** The scene of a gift list the panel asks for. */
    static final int SCENE_PANEL = 1;

    boolean isLoading;
    boolean refreshing;
    /** Hears whether the send under way went out (a cell's send, event 8's data). */
    private Consumer<Boolean> sendCallback;
    /** The airdrop panel's consent request (made at its first send). */
    AirdropGiftController airdropController;
    DataCenter dataCenter;
    /** The viewer's props: loaded with the gift list (event 2); a selected prop is sent through it. */
    final GiftPresenter propPresenter = new GiftPresenter();
    /** Whether the prop presenter's answer under way is a send's. */
    private boolean propSending;
    private long refreshRequestId;
    /** GiftManager holds its listener weakly: this one lives as long as the panel. */
    private final GiftSyncListener syncListener = new GiftSyncListener() {
        @Override
        public void onSyncSuccess(List<GiftPage> pages) {
            showPages(pages);
        }

        @Override
        public void onSyncFail() {
            if (state != null) {
                state.loading = false;
                dispatchEvent(new ViewModelEvent(18, null));
            }
        }
    };

    @Override
    public void setManager(GiftViewModelManager manager) {
        super.setManager(manager);
        this.dataCenter = manager.dataCenter;
    }

    @Override
    public boolean handleEvent(ViewModelEvent event) {
        if (event == null || state == null) {
            return false;
        }
        switch (event.type) {
            case 2:
                loadGiftList();
                return true;
            case 6:
                // a selected prop past its expiry (the server's clock) is asked for again
                if (event.data instanceof PropGiftItem) {
                    Prop prop = ((PropGiftItem) event.data).data;
                    if (prop.nextExpire > 0 && prop.nextExpire <= System.currentTimeMillis() / 1000 + prop.getNowTimeDiff()) {
                        refreshProp(prop);
                    }
                }
                return false;
            case 8:
                Consumer<Boolean> callback = event.data instanceof Consumer ? (Consumer<Boolean>) event.data : null;
                if (isLoading) {
                    // one send at a time: this one does not go out
                    if (callback != null) {
                        callback.accept(false);
                    }
                    return false;
                }
                sendCallback = callback;
                if (manager != null && manager.airdrop && dataCenter != null) {
                    // the airdrop names who sends: the viewer's consent first, where the config asks it
                    if (airdropController == null) {
                        airdropController = new AirdropGiftController(dataCenter);
                    }
                    airdropController.authorize(state.selectedItem != null ? state.selectedItem.getId() : 0L, () -> {
                        if (!sendSelected()) {
                            answerSend(false);
                        }
                        return kotlin.Unit.INSTANCE;
                    });
                    return true;
                }
                boolean handled = sendSelected();
                if (!handled) {
                    answerSend(false);
                }
                return handled;
            default:
                return false;
        }
    }

    private Room room() {
        return manager != null ? manager.getRoom() : null;
    }

    void loadGiftList() {
        Room room = room();
        if (room == null) {
            return;
        }
        state.loading = true;
        propPresenter.attachView(room, this);
        propPresenter.loadPropList();
        String secAnchorId = room.getOwner() != null ? room.getOwner().getSecUid() : "";
        GiftManager.inst().syncGiftList(syncListener, room.getId(), SCENE_PANEL, false, secAnchorId);
    }

    /** Each page's gifts become the panel's items; the first page with gifts is shown. */
    void showPages(List<GiftPage> pages) {
        if (state == null) {
            return;
        }
        Map<GiftPage, List<GiftItemBase>> items = new HashMap<>();
        GiftBusinessModel business = GiftSettings.getBusinessModel();
        for (GiftPage page : pages) {
            List<GiftItemBase> list = new ArrayList<>();
            if (page.gifts != null) {
                for (Gift gift : page.gifts) {
                    // a gift type with a manager of its own (the red packet's) gets that manager's item
                    com.bytedance.android.livesdk.gift.platform.business.GiftManager<?> giftManager =
                            business != null ? business.giftManager(gift.type) : null;
                    GiftItemBase item = giftManager != null ? giftManager.createViewModel(gift) : null;
                    list.add(item != null ? item : new GiftItem(gift));
                }
            }
            items.put(page, list);
        }
        state.pageItems = items;
        state.setPages(pages);
        if (!pages.isEmpty() && state.getCurrentPage() == null) {
            state.currentPageType = pages.get(0).pageType;
        }
        state.loading = false;
        state.pagesLoaded = true;
        state.itemsLoaded = true;
        state.groupsLoaded = true;
        dispatchEvent(new ViewModelEvent(13, null));
    }

    boolean sendSelected() {
        if (!(state.selectedItem instanceof BaseGiftItem) || isLoading) {
            return false;
        }
        BaseGiftItem<?> item = (BaseGiftItem<?>) state.selectedItem;
        Room room = room();
        if (room == null) {
            return false;
        }
        int count = state.getGroupCount();
        User receiver = manager != null ? manager.getToUser() : room.getOwner();
        if (item instanceof PropGiftItem) {
            // an owned prop: its count, not the wallet, limits it
            isLoading = true;
            propSending = true;
            propPresenter.sendProp(item.getId(), receiver, count);
            return true;
        }
        long cost = (long) item.getPrice() * count;
        if (!ServiceManager.getService(IWalletService.class).walletCenter().isAmountValid(cost)) {
            // Refused here: the wallet holds less than the gift costs.
            dispatchEvent(new ViewModelEvent(16, item));
            answerSend(false);
            return true;
        }
        isLoading = true;
        long giftId = item.getId();
        long startTime = SystemClock.uptimeMillis();
        // the picked receiver (a linked guest or anchor), else the room's anchor
        User toUser = receiver;
        long toUserId = toUser != null ? toUser.getId() : 0L;
        Observable<ApiDataResponse<GiftListData>> send = ApiServiceProvider.getInstance().getService(GiftApi.class)
                .sendGift(giftId, room.getId(), toUserId, count);
        AirDropGiftConfig airdropConfig = manager != null && manager.airdrop && dataCenter != null
                ? dataCenter.get("data_airdrop_gift_config", (AirDropGiftConfig) null) : null;
        if (airdropConfig != null && item instanceof GiftItem) {
            // the airdrop panel's send: a refusal (the airdrop closed) fails it with the server's code
            Gift gift = ((GiftItem) item).data;
            disposables.add(send.map(GiftListViewModel::checkAnswer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AirdropGiftSendSuccessConsumer(this, giftId, count, startTime, 1, airdropConfig, gift),
                            new AirdropGiftSendErrorConsumer(this, giftId, count, airdropConfig, gift),
                            new SetNotLoadingOnFinallyAction(this)));
            return true;
        }
        // the send under way ends however it ends, so the next one may go
        disposables.add(send.map(GiftListViewModel::checkAnswer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new SetNotLoadingAction(this))
                .subscribe(new GiftSendSuccessConsumer(this, giftId, count, startTime, 1),
                        new GiftSendErrorConsumer(this, giftId, count), new SetNotLoadingOnCompleteAction(this)));
        return true;
    }

    /** A refused answer (its status code) fails the send with the server's code and prompt. */
    static ApiResponse2<GiftListData> checkAnswer(ApiResponse2<GiftListData> response) throws ApiException2 {
        if (response.statusCode != 0) {
            throw new ApiException2(response.statusCode).setPrompt(response.error != null ? response.error.prompts : null);
        }
        return response;
    }

    /** Sends the panel's event 1 (its selection ends) on the main thread's next turn. */
    void postEvent(ViewModelEvent event) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new RefreshRunnable(this));
    }

    /** Keeps the send answer; its props replace the panel's props. */
    void updateGiftList(GiftListData data) {
        if (state == null || data == null) {
            return;
        }
        state.giftListData = data;
        state.lastUpdate = System.currentTimeMillis();
        if (data.props != null) {
            state.propItems.clear();
            for (Prop prop : data.props) {
                state.propItems.add(new PropGiftItem(prop));
            }
            state.syncSelectedProp();
        }
        insertLocalGiftMessage(data);
    }

    /** The room shows the viewer's sent gift at once (its chat line and tray): a gift message inserted locally. */
    private void insertLocalGiftMessage(GiftListData data) {
        IMessageManager messages = dataCenter != null ? dataCenter.get("data_message_manager", (IMessageManager) null) : null;
        Gift gift = GiftManager.inst().findGiftById(data.giftId);
        if (gift == null && state != null && state.selectedItem instanceof GiftItem && ((GiftItem) state.selectedItem).data.id == data.giftId) {
            gift = ((GiftItem) state.selectedItem).data;
        }
        UserHostService users = ServiceManager.getService(UserHostService.class);
        if (messages == null || gift == null || users == null) {
            return;
        }
        GiftMessage3 message = new GiftMessage3();
        message.giftId = data.giftId;
        message.gift = gift;
        message.user = users.user().getCurrentUser();
        message.repeatCount = Math.max(data.repeatCount, 1);
        message.comboCount = Math.max(data.comboCount, 1);
        message.groupId = data.groupId;
        message.timestamp = System.currentTimeMillis();
        // its chat line's text, as a decoded gift message carries it: the send answer's display text
        message.content = data.displayText == null ? null
                : com.bytedance.android.livesdk.chatroom.textmessage.TextMessageParser.parse(data.displayText, null).toString();
        messages.insertMessage(message);
    }

    /** Fetches the balance again and tells the widgets that a gift went out (22). */
    void refresh() {
        ServiceManager.getService(IWalletService.class).walletCenter().refresh();
        dispatchEvent(new ViewModelEvent(22, state != null ? state.giftListData : null));
        answerSend(true);
    }

    private void answerSend(boolean sent) {
        Consumer<Boolean> callback = sendCallback;
        sendCallback = null;
        if (callback != null) {
            callback.accept(sent);
        }
    }

    /** With the new gift groups on, the sent gift stays selected for the next send. */
    void updateGiftGroup(Gift gift, int source) {
        if (gift != null && state != null && state.selectedItem != null && state.selectedItem.getId() == gift.id) {
            dispatchEvent(new ViewModelEvent(6, state.selectedItem));
        }
    }

    /** An airdrop gift's send updates the group as any gift's does. */
    void updateAirdropGiftGroup(Gift gift, int source) {
        updateGiftGroup(gift, source);
    }

    /** Asks for the prop list again for the prop (RefreshResultConsumer, RefreshErrorConsumer). */
    void refreshProp(Prop prop) {
        Room room = room();
        if (room == null || refreshing) {
            return;
        }
        refreshing = true;
        disposables.add(ApiServiceProvider.getInstance().getService(PropApi.class).getPropList(room.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshResultConsumer(this, prop, ++refreshRequestId, SystemClock.uptimeMillis()),
                        new RefreshErrorConsumer(this, prop, refreshRequestId)));
    }

    /** A prop list (loaded, refreshed, or a prop send's answer): its props replace the panel's. */
    void onGiftListLoaded(GiftListData data) {
        updateGiftList(data);
        if (propSending) {
            propSending = false;
            isLoading = false;
            refresh();
        }
    }

    void onGiftListError(Exception error) {
        if (propSending) {
            propSending = false;
            isLoading = false;
            handleSendError(error);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onGiftLoaded(GiftListData data) {
        onGiftListLoaded(data);
    }

    @Override
    public void onError(Exception e) {
        onGiftListError(e);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCleared() {
        propPresenter.detachView();
        if (airdropController != null) {
            airdropController.release();
        }
        super.onCleared();
    }

    void handleSendError(Exception error) {
        String prompt = error instanceof ApiException2 ? ((ApiException2) error).getPrompt() : null;
        ToastUtils.showToast(prompt != null ? prompt : error.getMessage() != null ? error.getMessage() : error.toString());
        dispatchEvent(new ViewModelEvent(18, error));
        answerSend(false);
    }
}
