/*
 * Click handler for the gift-poll toolbar button. bindView caches the room and DataCenter and
 * shows or hides a dot view from a persisted flag. onClick clears that dot and, unless the
 * DataCenter reports a non-zero vote state, logs a click and opens the configured vote page in a
 * web dialog. The page gets anchor, user and room ids as query parameters. bindView must run
 * before onClick, because onClick uses the dot view that bindView looks up.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import android.view.View;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.lazy.net.UrlBuilder;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftPollViewModule implements ToolbarListener.ToolbarViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int dialogHeight = 539;
    /**
     * 8dp converted to pixels once at construction using the host context. On a density-3 screen
     * this gives 24px.
     */
    private final int dialogMarginPx;
    private Room room;
    private DataCenter dataCenter;
    private View voteEntryView;

    public GiftPollViewModule() {
        this.dialogMarginPx = (int) UIUtils.dip2Px(HostServiceProvider.getContext(), 8.0f);
    }

    @Override
    public final void bindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 25380).isSupported) {
            return;
        }
        // With a null DataCenter the previously cached room and DataCenter stay as they were,
        // possibly null. onClick then skips the DataCenter steps and builds the URL without ids.
        if (dataCenter != null) {
            this.room = dataCenter.get("data_room", null);
            this.dataCenter = dataCenter;
        }
        this.voteEntryView = view.findViewById(2131173302);
        // The dot's visibility follows the persisted SHOW_VOTE_DOT flag, so it survives across
        // binds until a click clears it.
        if (LivePluginProperties.SHOW_VOTE_DOT.getValue().booleanValue()) {
            this.voteEntryView.setVisibility(View.VISIBLE);
        } else {
            this.voteEntryView.setVisibility(View.GONE);
        }
    }

    @Override 
    public final void onToolbarEvent(ToolbarCommand toolbarCommand) {
        // Nothing happens here beyond the patch hook.
        PatchProxy.proxy(new Object[]{toolbarCommand}, this, changeQuickRedirect, false, 25383);
    }

    @Override 
    public final void unbindView(View view, DataCenter dataCenter) {
        PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 25381);
    }

    @Override 
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 25382).isSupported) {
            return;
        }
        // The dot is cleared and persisted before the vote-state check, so even a click that only
        // shows a toast dismisses it for good.
        LivePluginProperties.SHOW_VOTE_DOT.setValue(false);
        this.voteEntryView.setVisibility(View.GONE);
        DataCenter dataCenter = this.dataCenter;
        if (dataCenter != null) {
            // Posting 0 under cmd_update_income_dot lets other DataCenter observers drop their
            // matching indicator too.
            dataCenter.put("cmd_update_income_dot", 0);
        }
        // A non-zero data_vote_state (default 0 when unset) shows a toast and stops, so no log is
        // sent and no dialog opens.
        if (dataCenter != null && dataCenter.get("data_vote_state", 0).intValue() != 0) {
            ToastUtils.showToast(2131572565);
            return;
        }
        EventTracker.getInstance().sendLog("livesdk_giftpoll_click", Room.class, ReportBuilder.class);
        // The base URL comes from LIVE_VOTE_CONFIG. The ids are appended only when a room was
        // cached in bindView.
        UrlBuilder urlBuilder = new UrlBuilder(LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue().url);
        Room room = this.room;
        if (room != null) {
            urlBuilder.addParam("anchor_id", String.valueOf(room.getOwnerUserId()));
            urlBuilder.addParam("user_id", String.valueOf(TTLiveSDKContext.getHostService().user().getCurrentUserId()));
            urlBuilder.addParam("room_id", this.room.getIdStr());
        }
        // Width is the screen width in pixels converted to dip. For example, 1080px at density 3
        // gives 360. Height is fixed at 539, margin uses the precomputed pixel value, and touches
        // outside do not cancel the dialog.
        BaseWebDialogFragment fragment = ServiceManager.getService(BrowserService.class).buildWebDialog(urlBuilder.build()).setHeight(539).setWidth(UIUtils.px2dip(HostServiceProvider.getContext(), UIUtils.getScreenWidth(HostServiceProvider.getContext()))).setMargin(this.dialogMarginPx).setGravity(80).setCancelOnTouchOutside(false).build();
        // A context that does not resolve to a FragmentActivity results in null being passed as
        // the host to LiveDialogFragment.show.
        android.app.Activity activity = ActivityUtils.getActivity(view.getContext());
        LiveDialogFragment.show(activity instanceof androidx.fragment.app.FragmentActivity ? (androidx.fragment.app.FragmentActivity) activity : null, fragment);
    }
}
