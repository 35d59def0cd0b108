package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.platform.airdropgift.AirdropGiftPanelWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftBottomWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListLandscapeStyleWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListVerticalStyleWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveSelectGiftReceiverWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.LiveGiftTopConfigurationStyleWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.core.GiftContext;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The gift panel of a room: the top bar (honor level, gift groups, default text), the room's gifts
 * (the list widget) and the balance bar (the bottom widget), all driven by one GiftViewModelManager. The panel closes when the state says so
 * (status 0, the close event).
 */
public class GiftDialogFragmentV2 extends LiveDialogFragment {
    public static ChangeQuickRedirect changeRedirect;

    GiftViewModelManager viewModelManager;
    /** Shown as the airdrop panel (AirdropGiftPanelWidget) instead of the gift list. */
    boolean airdrop;
    /** The open panel's context (GiftSettings.getGiftContext): its receiver picks go through it. */
    GiftContext giftContext;
    /** The receiver it opens for (a rank list's send button), else the room's anchor. */
    User toUser;

    public static GiftDialogFragmentV2 newInstance(DataCenter dataCenter) {
        GiftDialogFragmentV2 fragment = new GiftDialogFragmentV2();
        fragment.dataCenter = dataCenter;
        return fragment;
    }

    public static GiftDialogFragmentV2 newInstance(DataCenter dataCenter, User toUser) {
        GiftDialogFragmentV2 fragment = newInstance(dataCenter);
        fragment.toUser = toUser;
        return fragment;
    }

    public static GiftDialogFragmentV2 newAirdropInstance(DataCenter dataCenter) {
        GiftDialogFragmentV2 fragment = newInstance(dataCenter);
        fragment.airdrop = true;
        return fragment;
    }

    public GiftViewModelManager getViewModelManager() {
        return viewModelManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(airdrop ? R.layout.ttlive_gift_dialog_airdrop : R.layout.ttlive_gift_dialog_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DataCenter data = dataCenter != null ? dataCenter : new DataCenter();
        viewModelManager = new GiftViewModelManager(data);
        viewModelManager.setCurrentUser(toUser);
        viewModelManager.setAirdrop(airdrop);
        giftContext = new GiftContext(viewModelManager, data, getContext());
        GiftSettings.setGiftContext(giftContext);
        WidgetManager widgets = WidgetManager.of(this, view).setDataCenter(data);
        if (airdrop) {
            setDismissCallback(com.bytedance.android.livesdk.gift.platform.airdropgift.DialogBehaviorCallback.INSTANCE);
            widgets.load(R.id.ttlive_gift_airdrop_container, new AirdropGiftPanelWidget(viewModelManager));
            viewModelManager.observeState(getViewLifecycleOwner(), new GiftDialogFragmentV2$$Lambda$1(this));
            return;
        }
        // while the panel follows the drag, the back key does not close it
        setDismissCallback(GiftPanelFollowGuard.INSTANCE);
        widgets.load(R.id.ttlive_gift_top_container, new LiveGiftTopConfigurationStyleWidget(viewModelManager));
        // a landscape room shows its gifts in one horizontal grid of pages
        boolean portrait = data.get("data_is_portrait", Boolean.TRUE).booleanValue();
        widgets.load(R.id.ttlive_gift_list_container, portrait ? new LiveGiftListVerticalStyleWidget(viewModelManager)
                : new LiveGiftListLandscapeStyleWidget(viewModelManager));
        widgets.load(R.id.ttlive_gift_bottom_wrapper, new LiveGiftBottomWidget(viewModelManager));
        // while the link lets viewers send to its other anchors, the receiver shows over the panel
        if (viewModelManager.isSelectReceiverEnabled()) {
            widgets.load(R.id.ttlive_gift_select_receiver_container, new LiveSelectGiftReceiverWidget(viewModelManager));
        }
        viewModelManager.observeState(getViewLifecycleOwner(), new GiftDialogFragmentV2$$Lambda$1(this));
    }

    @Override
    public void onDestroyView() {
        if (viewModelManager != null) {
            viewModelManager.release();
        }
        if (giftContext != null) {
            if (GiftSettings.getGiftContext() == giftContext) {
                GiftSettings.setGiftContext(null);
            }
            giftContext.onCleared();
        }
        super.onDestroyView();
    }
}
