/*
 * Presents one linked-mic guest in an interact dialog: it holds that guest's link state, derives
 * the guest's user id and link id from it, and pushes them into the attached view. State arrives
 * through the constructor or setItem, and a view through setValue. setItem and setValue both end
 * in refreshView, so the view is redrawn whichever of the two comes second. setUserId keeps a
 * non-decreasing latestSequence that feeds the view's time and, when the guest is the current
 * user, the session stats. Each overridden method first asks PatchProxy whether an installed patch
 * takes over, and returns early or returns the patch's result when it does.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogSharedContract;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.common.ValueItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ChatRoomInteractPresenter extends InteractDialogSharedContract.Presenter {
    public static ChangeQuickRedirect patchRedirect;
    private Room room;
    private long linkUserId;
    /**
     * Once a link state is set this holds its link id, not a name, and getImprId returns it;
     * before that it is the string passed to the constructor.
     */
    private String linkUserName;
    /**
     * After the first state is adopted, later items are merged into this object with update
     * instead of replacing it.
     */
    private com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser linkState;
    /**
     * Highest value setUserId has accepted. It starts at 0, so negative inputs are never accepted.
     */
    private long latestSequence;

    /**
     * Adopts linkMicUser as the link state. When it is non-null, the link id replaces str and the
     * state user's id replaces j; j is kept if the state has no user. The constructor does not
     * call refreshView, so the view is first drawn when setValue attaches one.
     */
    public ChatRoomInteractPresenter(Room room, long j, String str, com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser linkMicUser) {
        this.room = room;
        this.linkUserId = j;
        this.linkUserName = str;
        com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser linkMicUser2 = this.linkState;
        if (linkMicUser2 != null) {
            linkMicUser2.update(linkMicUser);
        } else {
            this.linkState = linkMicUser;
        }
        com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser linkMicUser3 = this.linkState;
        if (linkMicUser3 != null) {
            this.linkUserName = linkMicUser3.getLinkId();
            if (this.linkState.getUser() != null) {
                j = this.linkState.getUser().getId();
            }
            this.linkUserId = j;
        }
    }

    /**
     * Redraws the view from linkState. It does nothing when no view is attached and hides the view
     * when there is no state.
     */
    private void refreshView() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12500).isSupported || this.value == null) {
            return;
        }
        if (this.linkState == null) {
            this.value.setVisibility(false);
            return;
        }
        this.value.setVisibility(true);
        if (this.linkState.getUser() != null) {
            this.value.showUser(this.linkState.getUser());
        }
        // fanTicket goes through setUserId, so it reaches the view only if it is not below
        // latestSequence. For example, with latestSequence 50 and fanTicket 40 the time stays at
        // 50.
        setUserId(this.linkState.fanTicket);
        // The item state is updated only when payedMoney is positive; at 0 the previous item state
        // stays on screen.
        if (this.linkState.payedMoney > 0) {
            this.value.updateItemState(this.linkState.linkDuration, isSelected());
        }
        // The view is enabled only when the linked user is the current user, as decided by
        // isSelected.
        this.value.setEnabled(isSelected());
    }

    /**
     * Returns null when no link state is set; otherwise returns the state's own user, which may
     * also be null.
     */
    @Override
    public final User getUser() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12501);
        if (result.isSupported) {
            return (User) result.result;
        }
        com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser linkMicUser = this.linkState;
        if (linkMicUser != null) {
            return linkMicUser.getUser();
        }
        return null;
    }

    /**
     * Stores i as the state's seatIndex and shows loading exactly when i is 0. For example,
     * setStatus(0) sets loading to true and setStatus(2) sets it to false. The view is updated
     * even when no link state exists.
     */
    @Override
    public final void setStatus(int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12502).isSupported) {
            return;
        }
        com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser linkMicUser = this.linkState;
        if (linkMicUser != null) {
            linkMicUser.seatIndex = i;
        }
        if (this.value != null) {
            InteractDialogSharedContract.View2 view = this.value;
            if (i == 0) {
                z = true;
            }
            view.setLoading(z);
        }
    }

    /**
     * Equal values pass the check and refresh the view again. For example, with latestSequence 10,
     * an input of 7 is dropped while 10 and 12 are applied. An accepted value is added to
     * SessionStats' pending time only when the linked user is the current user.
     */
    @Override
    public final void setUserId(long j) {
        Long l = new Long(j);
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Values older than the latest one are ignored.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12505).isSupported || j < this.latestSequence) {
            return;
        }
        this.latestSequence = j;
        if (this.value != null) {
            this.value.updateTime(this.latestSequence);
        }
        if (isSelected()) {
            SessionStats.getInstance().addPendingTime(this.latestSequence);
        }
    }

    /**
     * Merges linkMicUser into the existing state, or adopts it, then re-derives the link id and
     * user id before redrawing. Unlike the constructor, linkUserId keeps its old value when the
     * state has no user. A null argument with no existing state changes nothing except that the
     * redraw hides the view.
     */
    @Override
    public final void setItem(com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser linkMicUser) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {linkMicUser};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12503).isSupported) {
            return;
        }
        com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser linkMicUser2 = this.linkState;
        if (linkMicUser2 != null) {
            linkMicUser2.update(linkMicUser);
        } else {
            this.linkState = linkMicUser;
        }
        com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser linkMicUser3 = this.linkState;
        if (linkMicUser3 != null) {
            this.linkUserName = linkMicUser3.getLinkId();
            if (this.linkState.getUser() != null) {
                this.linkUserId = this.linkState.getUser().getId();
            }
        }
        refreshView();
    }

    /**
     * The view is attached through the base class first, so that refreshView draws into the new
     * view.
     */
    @Override
    public final void setValue(InteractDialogSharedContract.View2 valueItem) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {valueItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12504).isSupported) {
            super.setValue(valueItem);
            refreshView();
        }
    }

    @Override
    public final long getUserId() {
        return this.linkUserId;
    }

    /**
     * Returns linkUserName, which holds the state's link id once a link state has been set.
     */
    @Override
    public final String getImprId() {
        return this.linkUserName;
    }

    /**
     * A linkUserId of 0 never counts as selected, even if the current user id is also 0. The
     * current user id is looked up again on every call.
     */
    @Override
    public final boolean isSelected() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12506);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True when the linked user is the current user.
        if (this.linkUserId != 0 && this.linkUserId == ServiceManager.getService(UserHostService.class).user().getCurrentUserId()) {
            z = true;
        }
        return z;
    }

    /**
     * False whenever no link state is set, whatever the link type would have been.
     */
    @Override
    public final boolean isEnabled() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12507);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this.linkState != null && this.linkState.getLinkType() == 2) {
            z = true;
        }
        return z;
    }

    @Override
    public final com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser getItem() {
        return this.linkState;
    }

    /**
     * Defers to the base class's clearValue unless a patch takes over. linkState and
     * latestSequence are left as they are.
     */
    @Override
    public final void clearValue() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12508).isSupported) {
            super.clearValue();
        }
    }
}
