/*
 * Shows an indeterminate spinner with a message to its right, in one row padded on every side. The
 * nested builder gathers a message and a cancelable flag; create() constructs the dialog with the
 * message and then applies the flag. getMessage reads the message back from the text view.
 */
package com.bytedance.android.livesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog that says what is under way (a spinner and a message) while a request runs. Built
 * by {@link AlertDialogBuilder}.
 */
public class LiveLoadingDialog extends Dialog {
    private final TextView messageView;

    LiveLoadingDialog(Context context, CharSequence message) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp turned into pixels and truncated: at density 1.5 this is 24 px, at 2.0 it is 32
        // px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // A LinearLayout is horizontal by default, so the spinner sits left of the text.
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText(message);
        // Only the left side is padded, which spaces the text from the spinner.
        messageView.setPadding(padding, 0, 0, 0);
        content.addView(messageView);
        setContentView(content);
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }

    public static class AlertDialogBuilder {
        private final Context context;
        private CharSequence message;
        /**
         * Defaults to true, so the dialog can be cancelled unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        /** {@code style} picks the look of the host's loading dialogs; this one has one look. */
        public AlertDialogBuilder(Context context, int style) {
            this.context = context;
        }

        public AlertDialogBuilder setMessage(int message) {
            // The string is resolved at once with the builder's context; an unknown id throws
            // Resources.NotFoundException.
            this.message = context.getString(message);
            return this;
        }

        public AlertDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LiveLoadingDialog create() {
            LiveLoadingDialog dialog = new LiveLoadingDialog(context, message);
            // The flag is set on the finished dialog, so the constructor itself always builds a
            // cancelable one.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
