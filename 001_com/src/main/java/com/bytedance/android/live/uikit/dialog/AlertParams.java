/*
 * Holds the fields a dialog builder collects. apply copies them into an AlertController, setting
 * each piece only when its text or item array is non-null.
 */
package com.bytedance.android.live.uikit.dialog;

import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;

/**
 * What an {@link AlertDialog2} shows, gathered by its builder. A dialog is cancelable unless set
 * otherwise.
 */
public class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public OnClickListener negativeButtonListener;
    public CharSequence[] items;
    public OnClickListener itemClickListener;
    /**
     * Defaults to true, so a dialog can be cancelled unless a caller turns this off.
     */
    public boolean cancelable = true;
    public OnCancelListener cancelListener;
    public OnDismissListener dismissListener;
    public OnKeyListener keyListener;

    public AlertParams(Context context) {
        this.context = context;
    }

    /** Puts the texts, buttons and items that are set into the dialog. */
    public void apply(AlertController controller) {
        if (title != null) {
            controller.setTitle(title);
        }
        if (message != null) {
            controller.setMessage(message);
        }
        if (positiveButtonText != null) {
            // The listener may be null. The button is still added whenever its text is set.
            controller.setButton(android.content.DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
        }
        if (negativeButtonText != null) {
            controller.setButton(android.content.DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
        }
        if (items != null) {
            // The items replace the dialog's content view with a list. Each click reports its
            // index to the listener, if there is one, and dismisses the dialog.
            controller.setItems(items, itemClickListener);
        }
    }
}
