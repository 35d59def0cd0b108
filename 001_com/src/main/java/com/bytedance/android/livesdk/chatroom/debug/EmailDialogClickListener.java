/*
 * Handles taps on sendLarkButton by opening a dialog that asks for an email prefix, such as
 * sample.user, in a plain EditText. The OK button passes the widget and that field to
 * SendLarkClickListener, which builds the address and sends the debug info. The Cancel button uses
 * the shared CancelClickListener.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmailDialogClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DebugTestInfoWidget widget;

    EmailDialogClickListener(DebugTestInfoWidget debugTestInfoWidget) {
        this.widget = debugTestInfoWidget;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18438).isSupported) {
            DebugTestInfoWidget debugTestInfoWidget = this.widget;
            if (!PatchProxy.proxy(new Object[]{view}, debugTestInfoWidget, DebugTestInfoWidget.patchRedirect, false, 18455).isSupported) {
                // No dialog is built when the widget's context is null, so the tap does nothing.
                if (!PatchProxy.proxy(new Object[0], debugTestInfoWidget, DebugTestInfoWidget.patchRedirect, false, 18456).isSupported && debugTestInfoWidget.context != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(debugTestInfoWidget.context);
                    builder.setTitle("输入邮箱前缀(例如sample.user)");
                    // A fresh field is created on every tap and read only when OK is pressed, so
                    // each dialog keeps its own input.
                    EditText editText = new EditText(debugTestInfoWidget.context);
                    builder.setView(editText);
                    builder.setPositiveButton("OK", new SendLarkClickListener(debugTestInfoWidget, editText));
                    builder.setNegativeButton("Cancel", CancelClickListener.CANCEL_LISTENER);
                    builder.show();
                }
            }
        }
    }
}
