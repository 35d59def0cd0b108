package com.bytedance.android.live.uikit.dialog;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.util.TypedValue;

/**
 * The SDK's alert dialog: title, message, up to two buttons or a list of items, filled from an
 * {@link AlertParams} through its {@link AlertController}. Built with {@link Builder}.
 */
public class AlertDialog2 extends android.app.AlertDialog {
    public final AlertController controller;

    public AlertDialog2(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        this.controller = new AlertController(this);
    }

    /** A given theme (a full resource id) is kept; else the context theme's alert dialog theme. */
    public static int resolveDialogTheme(Context context, int themeResId) {
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    /** The builder under the dialog's name: its setters return it, and it shares the params. */
    public static class Builder {
        private final DialogBuilder builder;
        public final AlertParams params;

        public Builder(Context context) {
            this.builder = new DialogBuilder(context);
            this.params = builder.params;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public AlertDialog2 create() {
            return builder.create();
        }

        public AlertDialog2 show() {
            return builder.show();
        }
    }
}
