package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.wallet.WalletDialogListener;
import com.bytedance.android.livesdk.gift.platform.core.GiftService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the gift panel's shared GiftDialogState and its view models (gift list, tabs, operation,
 * first charge). Each event the panel's widgets send is reduced into the state, handed to every
 * view model, and the changed state is then published to the widgets that observe it.
 */
public class GiftViewModelManager {
    public static ChangeQuickRedirect quickRedirect;

    final GiftDialogState state = new GiftDialogState();
    final MutableLiveData<GiftDialogState> stateLiveData = new MutableLiveData<>();
    final List<AbsGiftViewModel> viewModels = new ArrayList<>();
    private final GiftStateReducer reducer = new GiftStateReducer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    DataCenter dataCenter;
    /** The airdrop panel's manager: its sends are airdrop sends (the room's airdrop config). */
    boolean airdrop;
    /** Who the panel's gifts go to when a receiver was picked; else the room's anchor. */
    private User currentUser;
    /** The panel's room: a wallet dialog the panel opened hands its owner back to the room when it closes. */
    Room ownerHolder;

    public GiftViewModelManager() {
        this(null);
    }

    /** The panel's room data (data_room, data_is_anchor, the room's messages) that the view models read. */
    public GiftViewModelManager(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
        // no event yet: status 0 is what the close event leaves, which closes the panel
        state.status = -1;
        ownerHolder = getRoom();
        addViewModel(new GiftListViewModel());
        addViewModel(new GiftTabViewModel());
        addViewModel(new GiftOperationViewModel());
        addViewModel(new GiftFirstChargeViewModel());
    }

    private void addViewModel(AbsGiftViewModel viewModel) {
        viewModel.setManager(this);
        viewModels.add(viewModel);
    }

    public GiftDialogState getGiftDialogState() {
        return state;
    }

    public GiftDialogState getCurrentState() {
        return state;
    }

    public Room getRoom() {
        return dataCenter != null ? dataCenter.get("data_room", (Room) null) : null;
    }

    /** A linked guest's viewers pick who gets the gift when the link allows it. */
    public boolean isSelectReceiverEnabled() {
        return GiftService.isAllowSendToOtherAnchors();
    }

    /** The picked receiver of the panel's gifts (GiftUserListFragment), else the room's anchor. */
    public User getToUser() {
        if (currentUser != null) {
            return currentUser;
        }
        Room room = getRoom();
        return room != null ? room.getOwner() : null;
    }

    /** Told when a wallet dialog that the panel opened closes: the room shows the panel again (cmd_send_gift). */
    public WalletDialogListener getWalletDialogListener() {
        return new WalletDialogDismissListener(this);
    }

    public void setAirdrop(boolean airdrop) {
        this.airdrop = airdrop;
    }

    public void setCurrentUser(User user) {
        currentUser = user;
    }

    /** The link's online guests have come in (data_online_changed_list), so they can be picked. */
    public boolean isGuestListReady() {
        return dataCenter != null && dataCenter.get("data_online_changed_list", (Object) null) != null;
    }

    /** Nothing in the tree locks the link, so the receivers' badges always show. */
    public boolean isLinkLocked() {
        return false;
    }

    public boolean sendEvent(ViewModelEvent event) {
        return dispatchEvent(event);
    }

    /** The panel's cells and tabs send their events through here. */
    public boolean post(ViewModelEvent event) {
        return sendEvent(event);
    }

    /** Sends the event on the main thread's next turn. */
    public void postEvent(ViewModelEvent event) {
        mainHandler.post(() -> dispatchEvent(event));
    }

    public boolean dispatchEvent(ViewModelEvent event) {
        reducer.reduce(state, event);
        boolean handled = false;
        for (AbsGiftViewModel viewModel : new ArrayList<>(viewModels)) {
            if (viewModel.handleEvent(event)) {
                handled = true;
            }
        }
        handled |= handleEvent(event);
        notifyStateChanged();
        return handled;
    }

    /** The manager's own events: 1 closes the panel's selection state. */
    boolean handleEvent(ViewModelEvent event) {
        if (event.type == 1) {
            state.clearPending();
            return true;
        }
        return false;
    }

    void notifyStateChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stateLiveData.setValue(state);
        } else {
            stateLiveData.postValue(state);
        }
    }

    public void observeState(LifecycleOwner owner, Observer<GiftDialogState> observer) {
        stateLiveData.observe(owner, observer);
    }

    public void observe(LifecycleOwner owner, Observer<GiftDialogState> observer) {
        observeState(owner, observer);
    }

    public void unobserve(LifecycleOwner owner) {
        stateLiveData.removeObservers(owner);
    }

    public void removeStateObservers(LifecycleOwner owner) {
        stateLiveData.removeObservers(owner);
    }

    public void removeObservers(LifecycleOwner owner) {
        stateLiveData.removeObservers(owner);
    }

    /** Removes the observers a widget registered under itself. */
    public void removeObserver(LifecycleOwner owner) {
        stateLiveData.removeObservers(owner);
    }

    public void removeObserver(Observer<GiftDialogState> observer) {
        stateLiveData.removeObserver(observer);
    }

    void reset() {
        state.reset();
        notifyStateChanged();
    }

    /** Ends the view models' requests when the panel goes away. */
    public void release() {
        for (AbsGiftViewModel viewModel : viewModels) {
            viewModel.onCleared();
        }
        viewModels.clear();
    }
}
