/*
 * Handles a failed load of a red-envelope dialog's rush list. It logs the error under the dialog's
 * tag, hides the list and the loading view, shows the error view and makes the dialog itself that
 * view's click listener.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RushListErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RushRedEnvelopeDialog dialog;

    RushListErrorConsumer(RushRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 22423).isSupported) {
            RushRedEnvelopeDialog dialog = this.dialog;
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{throwable}, dialog, RushRedEnvelopeDialog.patchRedirect, false, 22439).isSupported) {
                LiveLogger.error("RushRedEnvelopeDialog", throwable);
                // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
                dialog.rushListView.setVisibility(View.INVISIBLE);
                dialog.loadingView.setVisibility(View.INVISIBLE);
                dialog.errorView.setVisibility(View.VISIBLE);
                // This requires the dialog to be a View.OnClickListener, so a tap on the error
                // view goes to the dialog's own onClick.
                dialog.errorView.setOnClickListener(dialog);
            }
        }
    }
}
