/*
 * Runs when OK is pressed in the email dialog. It turns the typed prefix into an address, builds a
 * multi-line report of the widget's IDs and current fetch mode, and sends both through
 * SendLarkInterface. The request runs on the io scheduler and its result is delivered on the main
 * thread, where either outcome dismisses the dialog. The subscription is bound to the widget's
 * autoDispose.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import android.content.DialogInterface;
import android.widget.EditText;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.message.MessageFetchStrategyManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SendLarkClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final EditText emailField;
    private final DebugTestInfoWidget widget;

    SendLarkClickListener(DebugTestInfoWidget debugTestInfoWidget, EditText editText) {
        this.widget = debugTestInfoWidget;
        this.emailField = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 18440).isSupported) {
            DebugTestInfoWidget debugTestInfoWidget = this.widget;
            EditText editText = this.emailField;
            if (!PatchProxy.proxy(new Object[]{editText, dialogInterface, Integer.valueOf(i)}, debugTestInfoWidget, DebugTestInfoWidget.patchRedirect, false, 18457).isSupported) {
                StringBuilder sb = new StringBuilder();
                sb.append(editText.getText().toString().toLowerCase().trim());
                sb.append("@mail.example");
                String sb2 = sb.toString();
                // The mode is read again at send time rather than taken from the label, so the
                // report shows the strategy current at that moment.
                String str = "WS";
                if (!MessageFetchStrategyManager.getInstance().isWebSocket()) {
                    str = "HTTP";
                }
                // The header means "room debug info", followed by one "label: value" line per
                // field, for example "UID: 123". A null field appears as the text "null".
                StringBuilder sb3 = new StringBuilder("房间调试信息:\nUID: ");
                sb3.append(debugTestInfoWidget.uid);
                sb3.append("\nDID: ");
                sb3.append(debugTestInfoWidget.did);
                sb3.append("\nRoom ID: ");
                sb3.append(debugTestInfoWidget.roomId);
                sb3.append("\nAnchor ID: ");
                sb3.append(debugTestInfoWidget.anchorId);
                sb3.append("\nMessage Fetch Strategy: ");
                sb3.append(str);
                ((AutoDisposeObservable) AppDependenciesImpl.getInstance().getNetworkClient().create(DebugTestInfoWidget.SendLarkInterface.class).sendLarkMessage("https://cloudapi.internal.example/faas/services/YOUR_SERVICE_ID/invoke/sendMsgToPeople", sb2, sb3.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(debugTestInfoWidget.autoDispose())).subscribe(new DismissOnSuccessConsumer(dialogInterface), new DismissOnErrorConsumer(dialogInterface));
            }
        }
    }
}
