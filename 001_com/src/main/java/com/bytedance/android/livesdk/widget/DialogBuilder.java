/*
 * create(context) returns a fresh builder that wraps an AlertDialog.Builder, and the chained
 * setters and show() work on that builder. The shared instance has no builder, so create must come
 * before any setter. show() builds the dialog, attaches the stored show listener and displays it.
 */
package com.bytedance.android.livesdk.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The live SDK's prompt dialogs: a message and buttons, each {@code addButton(which, textId, listener)}
 * with which 0 the positive button and 1 the negative one.
 */
public final class DialogBuilder {
    /**
     * It has no context, so its builder is null and it only hands out new builders through create.
     */
    private static final DialogBuilder INSTANCE = new DialogBuilder(null);

    private final AlertDialog.Builder builder;
    private DialogInterface.OnShowListener showListener;

    private DialogBuilder(Context context) {
        this.builder = context == null ? null : new AlertDialog.Builder(context);
    }

    public static DialogBuilder getInstance() {
        return INSTANCE;
    }

    public DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public DialogBuilder addButton(int which, int textId, DialogInterface.OnClickListener listener) {
        // Any which other than 0, not only 1, sets the negative button.
        if (which == 0) {
            builder.setPositiveButton(textId, listener);
        } else {
            builder.setNegativeButton(textId, listener);
        }
        return this;
    }

    public DialogBuilder setListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
        return this;
    }

    public AlertDialog show() {
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(showListener);
        dialog.show();
        return dialog;
    }
}
