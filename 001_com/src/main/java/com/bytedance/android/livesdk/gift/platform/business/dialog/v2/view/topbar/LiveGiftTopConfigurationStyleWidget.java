/*
 * Gift dialog header widget that keeps one of several top views visible at a time: the honor-level
 * and VIP-progress containers, the old and new gift group views, and a default text view. onInit
 * looks the views up. onLoad, which needs them, passes the room and view-model manager into them,
 * loads the honor and VIP subwidgets when enabled, picks a first header and registers observers.
 * Later, first-charge updates go through onChanged2 and dialog-state changes through
 * DialogStateObserver, and both end in showTopView, which tracks the visible view in
 * currentTopView.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.AccessibilityHelper;
import com.bytedance.android.livesdk.observable.Observer2;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftPriceProvider;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftGroupInfo;
import com.bytedance.android.livesdk.gift.platform.core.ui.honor.LiveGiftHonorLevelWidget;
import com.bytedance.android.livesdk.gift.platform.core.ui.vip.LiveGiftVipProgressWidget;
import com.bytedance.android.livesdk.vip.VipHelper;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Observer2<KVData> supplies the onChanged2 entry point, and FirstChargeObserver forwards
 * data-center updates to it.
 */
public class LiveGiftTopConfigurationStyleWidget extends LiveRecyclableWidget implements Observer2<KVData> {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Its view id is also the host id for the honor-level subwidget loaded in onLoad;
     * vipProgressContainer pairs with the VIP subwidget the same way.
     */
    View honorLevelContainer;

    View vipProgressContainer;

    LiveGiftGroupView giftGroupView;

    /**
     * Id of the last gift handled under status 5, used to skip repeats; it is reset to 0 each time
     * the fallback choice runs.
     */
    long lastSelectedGiftId;

    LiveGiftGroupViewNew giftGroupViewNew;

    LiveTopDefaultView topDefaultView;

    final GiftViewModelManager viewModelManager;

    /**
     * Header last passed to showTopView; null until the first call and never set back to null
     * after that.
     */
    private View currentTopView;

    private LiveNobleGiftView nobleGiftView;

    private View entranceView;

    @Override
    public void onInit(Object[] objArr) {
        if (PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 30442).isSupported) {
            return;
        }
        // Every view field is bound here, so onLoad and the observers rely on onInit having run
        // first.
        this.honorLevelContainer = findViewById(2131168649);
        this.vipProgressContainer = findViewById(2131168678);
        this.giftGroupView = (LiveGiftGroupView) findViewById(2131168640);
        this.giftGroupViewNew = (LiveGiftGroupViewNew) findViewById(2131168641);
        this.nobleGiftView = (LiveNobleGiftView) findViewById(2131171986);
        this.topDefaultView = (LiveTopDefaultView) findViewById(2131167320);
        this.entranceView = findViewById(2131166703);
        AccessibilityHelper.setAccessibilityDescription(this.entranceView, ResourceUtils.getAppString(2131569761));
    }

    /** Hides the currently shown top view and shows the given one instead. */
    void showTopView(View view) {
        // A null view is ignored and the current header stays visible.
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 30445).isSupported || view == null) {
            return;
        }
        View previousView = this.currentTopView;
        if (previousView != null) {
            previousView.setVisibility(View.GONE);
        }
        // Passing the view that is already shown hides it and then shows it again, so it ends up
        // visible.
        this.currentTopView = view;
        this.currentTopView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return 2131692801;
    }

    @Override
    public void onLoad(Object[] objArr) {
        if (PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 30443).isSupported) {
            return;
        }
        // The room comes from the data center's data_room entry and may be null; both group views
        // get the same room and manager reference.
        Room room = (Room) this.dataCenter.get("data_room", null);
        LiveGiftGroupView liveGiftGroupView = this.giftGroupView;
        GiftViewModelManager giftViewModelManager = this.viewModelManager;
        liveGiftGroupView.viewModelManager = giftViewModelManager;
        liveGiftGroupView.room = room;
        this.giftGroupViewNew.viewModelManager = giftViewModelManager;
        this.giftGroupViewNew.room = room;
        this.topDefaultView.setViewModel(this.viewModelManager);
        // The setting defaults to false, so the honor-level subwidget is loaded only when the
        // setting is on; enableSubWidgetManager is called before each subwidget load.
        if (GiftSettings.inst().getValue(GiftSettingKeys.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, false).booleanValue()) {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30447).isSupported) {
                enableSubWidgetManager();
                this.subWidgetManager.load(2131168649, new LiveGiftHonorLevelWidget(this.viewModelManager));
            }
        }
        // The VIP subwidget block has its own patch guard and depends only on
        // VipHelper.isVipEnabled.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30440).isSupported) {
            if (VipHelper.isVipEnabled()) {
                enableSubWidgetManager();
                this.subWidgetManager.load(2131168678, new LiveGiftVipProgressWidget(this.viewModelManager));
            }
        }
        // First header: the default text view if showTopText accepts the login state, else the
        // honor container when its setting is on, else the header is left unchanged.
        if (this.topDefaultView.showTopText(ServiceManager.getService(UserHostService.class).user().isLogin())) {
            showTopView(this.topDefaultView);
        } else if (GiftSettings.inst().getValue(GiftSettingKeys.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, false).booleanValue()) {
            showTopView(this.honorLevelContainer);
        }
        // Registered after the views are wired, so any update handled here finds room, manager and
        // subwidgets in place.
        this.dataCenter.observe("data_first_charge_in_room", new FirstChargeObserver(this));
        this.viewModelManager.observe(this, new DialogStateObserver(this));
        this.entranceView.setOnClickListener(new TopConfigurationClickListener(this));
    }

    @Override
    public void onUnload() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30444).isSupported) {
            this.viewModelManager.removeObserver(this);
        }
    }

    @Override
    public final void onChanged2(KVData kVData) {
        if (!PatchProxy.proxy(new Object[]{kVData}, this, quickRedirect, false, 30446).isSupported && kVData != null) {
            // c2 keeps its sentinel value unless the key is data_first_charge_in_room; the hash
            // test filters cheaply and equals makes the match exact.
            char c2 = 65535;
            if (kVData.getKey().hashCode() == -1688481778 && kVData.getKey().equals("data_first_charge_in_room")) {
                c2 = 0;
            }
            // The honor container is shown only when the provider agrees; this call passes true,
            // while the dialog-state fallback passes false.
            if (c2 == 0 && GiftSettings.inst().getService(GiftPriceProvider.class).shouldShowHonorLevel(this.viewModelManager.getRoom(), true)) {
                showTopView(this.honorLevelContainer);
            }
        }
    }

    /**
     * The manager is fixed at construction and is the one handed to both group views, the default
     * view and the subwidgets.
     */
    public LiveGiftTopConfigurationStyleWidget(GiftViewModelManager giftViewModelManager) {
        this.viewModelManager = giftViewModelManager;
    }

    /**
     * Adapts the androidx Observer callback to onChanged2; the cast throws for a value that is not
     * KVData, while null passes through and is ignored there.
     */
    static final class FirstChargeObserver implements Observer {
        public static ChangeQuickRedirect quickRedirect;

        private final LiveGiftTopConfigurationStyleWidget widget;

        FirstChargeObserver(LiveGiftTopConfigurationStyleWidget widget) {
            this.widget = widget;
        }

        @Override
        public final void onChanged(Object obj) {
            if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 30436).isSupported) {
                widget.onChanged2((KVData) obj);
            }
        }
    }

    /** Picks the top view that fits the current gift dialog state. */
    static final class DialogStateObserver implements Observer {
        public static ChangeQuickRedirect quickRedirect;

        private final LiveGiftTopConfigurationStyleWidget widget;

        DialogStateObserver(LiveGiftTopConfigurationStyleWidget widget) {
            this.widget = widget;
        }

        @Override
        public final void onChanged(Object obj) {
            if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 30437).isSupported) {
                return;
            }
            GiftDialogState state = (GiftDialogState) obj;
            // A second patch guard, keyed on the widget, and a null state both end the update
            // without changing headers.
            if (PatchProxy.proxy(new Object[]{state}, widget, LiveGiftTopConfigurationStyleWidget.quickRedirect, false, 30449).isSupported
                    || state == null) {
                return;
            }
            boolean isLogin = ServiceManager.getService(UserHostService.class).user().isLogin();
            // Routing by status: 1, 6 and 7 go straight to the fallback below. 2 and 3 try the old
            // group view only while the new-group setting is off, and otherwise fall back. 5 only
            // ever touches the new group view. Any other status changes nothing.
            int type = state.status;
            if (type != 1) {
                if (type != 2 && type != 3) {
                    if (type == 5) {
                        if (LiveSettingKeys.LIVE_NEW_GIFT_GROUP.getValue().booleanValue()) {
                            GiftItemBase item = state.selectedItem;
                            // A null selection, or the same gift id as before, does nothing. The
                            // id is recorded before the update, so a gift the new view rejects is
                            // not retried; selecting gift 42 twice in a row under status 5
                            // refreshes once, until a fallback resets the id to 0.
                            if (item != null && widget.lastSelectedGiftId != item.getId()) {
                                widget.lastSelectedGiftId = item.getId();
                                // When the new view declines, the current header stays as it was.
                                if (updateNewGroupView(widget.giftGroupViewNew, state)) {
                                    widget.showTopView(widget.giftGroupViewNew);
                                }
                            }
                        }
                        return;
                    }
                    if (type != 6 && type != 7) {
                        return;
                    }
                } else if (!LiveSettingKeys.LIVE_NEW_GIFT_GROUP.getValue().booleanValue()) {
                    if (updateGroupView(widget.giftGroupView, state)) {
                        widget.showTopView(widget.giftGroupView);
                        return;
                    }
                }
            }
            // Fallback order: VIP container, then default text view, then honor container; if none
            // applies, the current header is kept. The VIP case needs VIP enabled and a current
            // page whose pageType is 6.
            PatchProxyResult vipResult = PatchProxy.proxy(new Object[]{state}, widget,
                    LiveGiftTopConfigurationStyleWidget.quickRedirect, false, 30441);
            boolean showVip;
            if (vipResult.isSupported) {
                showVip = (Boolean) vipResult.result;
            } else {
                showVip = VipHelper.isVipEnabled() && state != null && state.getCurrentPage() != null && state.getCurrentPage().pageType == 6;
            }
            if (showVip) {
                widget.showTopView(widget.vipProgressContainer);
            } else if (widget.topDefaultView.showTopText(isLogin)) {
                widget.showTopView(widget.topDefaultView);
            } else if (GiftSettings.inst().getService(GiftPriceProvider.class).shouldShowHonorLevel(widget.viewModelManager.getRoom(), false)) {
                widget.showTopView(widget.honorLevelContainer);
            }
            // Clearing the id lets the next status 5 selection refresh the group view, even for
            // the same gift.
            widget.lastSelectedGiftId = 0L;
        }

        /** Fills the new group view for the selected gift; returns whether it should be shown. */
        private static boolean updateNewGroupView(LiveGiftGroupViewNew groupView, GiftDialogState state) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, groupView, LiveGiftGroupViewNew.quickRedirect, false, 30427);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Scrolls to the start before any checks, so the scroll happens even when the method
            // returns false.
            LinearLayoutManager layoutManager = (LinearLayoutManager) groupView.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
            // The selection is stored even if the checks below reject it.
            groupView.selectedItem = state.selectedItem;
            if (!(groupView.selectedItem instanceof BaseGiftItem)) {
                return false;
            }
            // Gift data is used directly and a Prop contributes its embedded gift. Any other data
            // leaves gift null, which is rejected below. Only the Prop path checks groupForbidden.
            Gift gift = null;
            Object data = groupView.selectedItem.data;
            if (data instanceof Gift) {
                gift = (Gift) data;
            } else if (data instanceof Prop) {
                gift = ((Prop) data).gift;
                if (gift != null && gift.groupForbidden) {
                    return false;
                }
            }
            groupView.selectedGift = gift;
            // This is the state's own list, not a copy, so the removal below also changes
            // state.groups.
            groupView.groupList = state.groups;
            // A leading single-count entry is not shown as a group
            if (!Lists.isEmpty(groupView.groupList) && groupView.groupList.get(0).groupCount == 1) {
                // For example, counts [1, 10, 66] become [10, 66], while a list holding only [1]
                // becomes empty and is rejected below.
                groupView.groupList.remove(0);
            }
            // Also rejects gifts whose canSendGroup is false and gifts of type 5.
            if (gift == null || !gift.canSendGroup() || Lists.isEmpty(groupView.groupList) || gift.type == 5) {
                return false;
            }
            // The edge arrows follow the flagged entry: a flagged first entry hides the left
            // arrow, a flagged last entry hides the right one, and otherwise both show. For a
            // single flagged entry the first check wins.
            if (groupView.groupList.get(0).flagged) {
                groupView.leftIndicator.setVisibility(View.GONE);
                groupView.rightIndicator.setVisibility(View.VISIBLE);
            } else if (groupView.groupList.get(groupView.groupList.size() - 1).flagged) {
                groupView.leftIndicator.setVisibility(View.VISIBLE);
                groupView.rightIndicator.setVisibility(View.GONE);
            } else {
                groupView.leftIndicator.setVisibility(View.VISIBLE);
                groupView.rightIndicator.setVisibility(View.VISIBLE);
            }
            // Scrolls to the first flagged entry and skips null entries; if none is flagged, the
            // list stays at position 0 from the scroll above.
            for (int i = 0; i < groupView.groupList.size(); i++) {
                GiftGroupInfo info = groupView.groupList.get(i);
                if (info != null && info.flagged) {
                    groupView.recyclerView.scrollToPosition(i);
                    break;
                }
            }
            groupView.adapter.notifyDataSetChanged();
            return true;
        }

        /** Fills the old group view for the selected gift; returns whether it should be shown. */
        private static boolean updateGroupView(LiveGiftGroupView groupView, GiftDialogState state) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, groupView, LiveGiftGroupView.changeQuickRedirect, false, 30389);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A disabled view is rejected before any field is touched.
            if (!groupView.functionEnabled) {
                return false;
            }
            // The selected item is kept in the listener field; anything that is not a
            // BaseGiftItem, including null, is rejected.
            groupView.listener = state.selectedItem;
            if (!(groupView.listener instanceof BaseGiftItem)) {
                return false;
            }
            Gift gift = null;
            Object data = groupView.listener.data;
            if (data instanceof Gift) {
                gift = (Gift) data;
            } else if (data instanceof Prop) {
                gift = ((Prop) data).gift;
                if (gift != null && gift.groupForbidden) {
                    return false;
                }
            }
            // Unlike the new view, the list is taken as it is, with no removal of a single-count
            // head and no initial scroll.
            groupView.giftGroups = state.groups;
            // This view checks groupSupported where the new view calls canSendGroup.
            if (gift == null || !gift.groupSupported || Lists.isEmpty(groupView.giftGroups) || gift.type == 5) {
                return false;
            }
            if (groupView.giftGroups.get(0).flagged) {
                groupView.leftArrow.setVisibility(View.GONE);
                groupView.rightArrow.setVisibility(View.VISIBLE);
            } else if (groupView.giftGroups.get(groupView.giftGroups.size() - 1).flagged) {
                groupView.leftArrow.setVisibility(View.VISIBLE);
                groupView.rightArrow.setVisibility(View.GONE);
            } else {
                groupView.leftArrow.setVisibility(View.VISIBLE);
                groupView.rightArrow.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < groupView.giftGroups.size(); i++) {
                GiftGroupInfo info = groupView.giftGroups.get(i);
                if (info != null && info.flagged) {
                    groupView.recyclerView.scrollToPosition(i);
                    break;
                }
            }
            groupView.adapter.notifyDataSetChanged();
            return true;
        }
    }
}
