package com.bytedance.android.livesdk.widget.dialog;

import android.content.Context;

import com.bytedance.android.livesdk.widget.LiveDialog;

/** The live confirm dialog's builder ({@link LiveDialog.Builder}) under the name some callers give it. */
public class AlertDialogBuilder extends LiveDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder(Context context, int style) {
        super(context, style);
    }
}
