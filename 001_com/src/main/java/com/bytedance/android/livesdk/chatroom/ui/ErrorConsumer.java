/*
 * Handles a failed request in the red envelope dialog. It logs the throwable under the dialog's
 * tag, resets the dialog, makes the dialog the close button's click listener again, shows the
 * error to the user, and then dismisses the dialog.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RushRedEnvelopeDialog dialog;

    ErrorConsumer(RushRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Throwable th) {
        ChangeQuickRedirect changeQuickRedirect = ErrorConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 22414).isSupported) {
            return;
        }
        RushRedEnvelopeDialog rushRedEnvelopeDialog = this.dialog;
        ChangeQuickRedirect changeQuickRedirect2 = RushRedEnvelopeDialog.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{th}, rushRedEnvelopeDialog, changeQuickRedirect2, false, 22446).isSupported) {
            LiveLogger.error("RushRedEnvelopeDialog", th);
            // The close listener is set after resetState(), so whatever resetState() leaves on the
            // close view is replaced by the dialog itself. The error is shown with getContext()
            // before dismiss() runs.
            rushRedEnvelopeDialog.resetState();
            rushRedEnvelopeDialog.closeView.setOnClickListener(rushRedEnvelopeDialog);
            ErrorHelper.showError(rushRedEnvelopeDialog.getContext(), th);
            rushRedEnvelopeDialog.dismiss();
        }
    }
}
