/*
 * Stateless singleton consumer that, for each BaseResponse2 it receives, shows one fixed string
 * resource as a toast. Several patch checkpoints come first, for this class, for
 * AutoCoverNoticeDialog's static handler and for two ToastUtils helpers, and any of them can take
 * over. The text goes to the host app's centerToast when that service exists, and to a plain
 * Android Toast otherwise.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.core.utils.ToastCompat;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class ToastConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    static final Consumer $instance = new ToastConsumer();

    private ToastConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Boxed once so that both ToastUtils checkpoints get the same duration and flag arguments.
        Byte centerArg = (byte) 1;
        Integer durationArg = 1;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 21485);
        if (proxy.isSupported) {
            return;
        }
        BaseResponse2 response = (BaseResponse2) obj;
        // patch hooks of the dialog's handler and of the toast helpers
        if (!PatchProxy.proxy(new Object[]{response}, null, AutoCoverNoticeDialog.redirect, true, 21493).isSupported) {
            if (!PatchProxy.proxy(new Object[]{2131569978, durationArg, centerArg}, null, ToastUtils.patchRedirect, true, 8154).isSupported) {
                Context context = ResourceUtils.getAppContext();
                // Without an application context the string resource cannot be resolved, so no
                // toast is shown.
                if (context == null) {
                    return;
                }
                String text = context.getString(2131569978);
                if (!PatchProxy.proxy(new Object[]{text, durationArg, centerArg}, null, ToastUtils.patchRedirect, true, 8157).isSupported) {
                    Context toastContext = ResourceUtils.getAppContext();
                    if (toastContext != null) {
                        // If the resolved text is empty, no toast is shown.
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        if (ServiceManager.getService(IHostApp.class) != null) {
                            // The host's toast is used whenever the IHostApp service is
                            // registered; the plain toast below is only the fallback.
                            ServiceManager.getService(IHostApp.class).centerToast(toastContext, text, 1, true);
                            return;
                        }
                        Toast toast = Toast.makeText(toastContext, text, 1);
                        // Gravity 17 is Gravity.CENTER, with zero x and y offsets, so the fallback
                        // toast also appears in the middle of the screen.
                        toast.setGravity(17, 0, 0);
                        ToastCompat.showToast(toast);
                    }
                }
            }
        }
    }
}
