/*
 * Shows the flow card tip dialog in a new or an old style, chosen by a live setting, and keeps at
 * most one dialog reference per instance. The old style appears at most once per calendar day,
 * judged by the stored last-tip time, while the new style has no daily limit. dismiss closes the
 * dialog and drops the reference, so isShowing turns false and the next show builds a fresh
 * dialog. showToastOnce uses a static flag, so its toast shows once per process across all
 * instances.
 */
package com.bytedance.android.livesdk.provider;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livesdk.services.ServiceRegistry;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.flowcard.FlowCardDialog;
import com.bytedance.android.livesdk.flowcard.NewStyleFlowCardDialog;
import com.bytedance.android.livesdk.freeflow.tip.FlowCardTip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.Date;

public final class FlowCardTipManager implements FlowCardTip {

    /**
     * Hook passed to each PatchProxy.proxy call in this class; when a call reports isSupported,
     * the method body is skipped and any proxy result is returned instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, so a toast shown by one instance stops every other instance from showing it again.
     */
    private static boolean guideShown = false;
    private Dialog dialog;

    private boolean isShownToday() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38422);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        long ts = LivePluginProperties.lastFlowCardTipTime.get();
        long now = System.currentTimeMillis();
        Calendar lastCal = Calendar.getInstance();
        Calendar nowCal = Calendar.getInstance();
        lastCal.setTime(new Date(ts));
        nowCal.setTime(new Date(now));
        // Compares day of year and year in the default time zone. Example: a tip at 23:59 on day
        // 100 and now at 00:01 on day 101 gives false.
        return lastCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)
                && lastCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR);
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38420).isSupported) {
            return;
        }
        if (dialog != null) {
            FlowCardTipDismisser.dismissNoException(dialog);
            dialog = null;
        }
    }

    @Override
    public final void show(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 38425).isSupported) {
            return;
        }
        // A dialog that is still showing blocks a second one from stacking on top.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        if (LiveSettingKeys.ENABLE_FLOW_CARD_TIP_NEW_STYLE.getValue()) {
            // 展示新样式的弹窗
            if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 38423).isSupported) {
                dialog = new NewStyleFlowCardDialog(context);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
            }
        } else {
            // 展示旧样式的弹窗
            if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 38419).isSupported) {
                // When the old style was already shown today, dialog keeps its earlier reference
                // and nothing new appears.
                if (!isShownToday()) {
                    dialog = new FlowCardDialog(context);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
        }

        // The host log event is sent on every call that gets past the showing check, even when no
        // dialog was created.
        ServiceManager.getService(IHostApp.class).sendHostLogEvent("host_event_flow_free_popups", null);
    }

    @Override
    public final void showToastOnce(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 38421).isSupported) {
            return;
        }
        if (!guideShown) {
            ToastUtils.showToast(context, 2131571892);
            guideShown = true;
        }
    }

    @Override
    public final boolean isShowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38424);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return dialog != null && dialog.isShowing();
    }

    @Override
    public final boolean hasShownToday() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38426);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return isShownToday();
    }

    public static final class FlowCardTipFactory implements ServiceRegistry.ServiceProvider<FlowCardTip> {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final ServiceRegistry.ServiceProvider.ServiceProviderConfig<FlowCardTip> provide(ServiceRegistry.ServiceProvider.ServiceProviderConfig<FlowCardTip> b) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{b}, this, patchRedirect, false, 38417);
            if (proxy.isSupported) {
                return (ServiceRegistry.ServiceProvider.ServiceProviderConfig<FlowCardTip>) proxy.result;
            }
            return b
                    .bind(new FlowCardTipManager())
                    .build();
        }
    }
}
