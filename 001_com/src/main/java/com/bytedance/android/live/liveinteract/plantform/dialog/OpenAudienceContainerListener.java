/*
 * Click handler that opens the audience link container in an AudienceTypeFragment's dialog. It
 * logs a livesdk_anchor_double_click event that carries whether the commerce cart is shown. It
 * stops with a toast if the interact service is already matching. Otherwise it posts a turn-on
 * command to the fragment's data center if the shared LinkPkDataManager says audience link is off,
 * then replaces the dialog's fragment stack with a new InteractAudienceContainerFragment.
 */
package com.bytedance.android.live.liveinteract.plantform.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceContainerFragment;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.CommerceReady;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class OpenAudienceContainerListener implements OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AudienceTypeFragment fragment;

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13504).isSupported) {
            AudienceTypeFragment audienceTypeFragment = this.fragment;
            if (!PatchProxy.proxy(new Object[]{view}, audienceTypeFragment, AudienceTypeFragment.changeQuickRedirect, false, 13522).isSupported) {
                HashMap hashMap = new HashMap();
                // The data center may hold no CommerceReady yet; the null branch below covers
                // that.
                CommerceReady commerceReady = (CommerceReady) audienceTypeFragment.dataCenter.get("cmd_douyin_commerce_ready");
                // Defaults to "0", so the cart is reported as not shown unless isCartShow says
                // otherwise; for example, a ready state whose isCartShow() returns false still
                // sends "0".
                String str = "0";
                if (commerceReady != null) {
                    if (commerceReady.isCartShow()) {
                        str = "1";
                    }
                    hashMap.put("is_cart_show", str);
                } else {
                    // The key is written in both branches, so every event carries is_cart_show.
                    hashMap.put("is_cart_show", "0");
                }
                EventTracker.getInstance().sendLog("livesdk_anchor_double_click", hashMap, ReportBuilder.class, Room.class);
                // Matching takes priority: the event is already logged, but no turn-on command or
                // navigation follows.
                if (ServiceManager.getService(IInteractService.class).isMatching()) {
                    ToastUtils.showToast(2131571305);
                    return;
                }
                // The command is posted only while link is off, so an already enabled link is not
                // requested again; the fresh empty Object payload only serves as the signal.
                if (!LinkPkDataManager.getInstance().audienceLinkTurnedOn.booleanValue()) {
                    audienceTypeFragment.dataCenter.put("cmd_audience_turn_on_link", new Object());
                }
                // Clearing first leaves the new container as the only entry on the dialog's stack.
                audienceTypeFragment.dialogView.clearStack();
                audienceTypeFragment.dialogView.pushFragment(InteractAudienceContainerFragment.newInstance(audienceTypeFragment.dialogView, audienceTypeFragment.dataCenter, 0));
            }
        }
    }

    OpenAudienceContainerListener(AudienceTypeFragment audienceTypeFragment) {
        this.fragment = audienceTypeFragment;
    }
}
