/*
 * Builder collects a confirm dialog's parts in a Params holder, and create() turns them into a
 * LiveDialog, an AlertDialog that keeps the requested style. Buttons are stored by index 0 to 2,
 * and create maps them to the positive, negative and neutral buttons. A button uses its own
 * listener, else the shared listener, else one that only dismisses. The int overloads of setTitle,
 * setMessage and setButton look text up through the builder's context, so a context must be set
 * first, and builder() starts without one. Each show() or show(boolean) call creates and displays
 * a new dialog.
 */
package com.bytedance.android.livesdk.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The live SDK's confirm dialog: a title, a message or a view of its own, and up to three
 * buttons, numbered 0 (confirm), 1 (cancel) and 2; each button's listener gets the dialog.
 */
public class LiveDialog extends AlertDialog {
    /** The look the caller asked for (style or type). */
    public final int style;

    protected LiveDialog(Context context, int style) {
        super(context);
        this.style = style;
    }

    public static Builder builder() {
        // It starts with no context, so context(...) must be called before create() or any setter
        // that takes a resource id.
        return new Builder(null);
    }

    /** What the builder holds so far. */
    public static final class Params {
        public Context context;
        public CharSequence title;
        public CharSequence message;
        public View contentView;
        public int style;
        public float cornerRadius;
        public float ratio;
        /**
         * The dialog is cancelable unless the caller says otherwise, and create passes this value
         * to setCancelable.
         */
        public boolean cancelable = true;
        /**
         * Index i holds button i's text and listener, and a null text means create leaves button i
         * out.
         */
        public final CharSequence[] buttonTexts = new CharSequence[3];
        public final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
        public DialogInterface.OnClickListener listener;
        public DialogInterface.OnDismissListener dismissListener;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Params params = new Params();

        public Builder(Context context) {
            params.context = context;
        }

        public Builder(Context context, int style) {
            this(context);
            params.style = style;
        }

        public Builder context(Context context) {
            params.context = context;
            return this;
        }

        public Builder setStyle(int style) {
            params.style = style;
            return this;
        }

        public Builder setType(int type) {
            // Type and style share one field, so whichever of the two is called last wins.
            return setStyle(type);
        }

        public Builder setCornerRadius(float radius) {
            params.cornerRadius = radius;
            return this;
        }

        public Builder setRatio(float ratio) {
            params.ratio = ratio;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            // The text is looked up at once, so the context must already be set, and a later
            // context(...) does not look it up again.
            return setTitle(params.context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            // As with the title, the message is looked up at once from the current context.
            return setMessage(params.context.getText(messageId));
        }

        public Builder setContentView(View view) {
            params.contentView = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /** The listener of the buttons that have none of their own. */
        public Builder setListener(DialogInterface.OnClickListener listener) {
            params.listener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        public Builder setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
            // An index outside 0..2 is ignored, so setButton(3, ...) changes nothing and still
            // returns the builder.
            if (which >= 0 && which < 3) {
                params.buttonTexts[which] = text;
                // A null listener here lets the button fall back on the shared listener in create.
                params.buttonListeners[which] = listener;
            }
            return this;
        }

        /** The dialog's one button (the first). */
        public Builder setButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(0, text, listener);
        }

        public Builder setButton(int which, int textId, DialogInterface.OnClickListener listener) {
            return setButton(which, params.context.getText(textId), listener);
        }

        public Builder addButton(int which, int textId, DialogInterface.OnClickListener listener) {
            // This is the same as setButton with a string resource, and a second call with the
            // same which replaces the first.
            return setButton(which, textId, listener);
        }

        public LiveDialog create() {
            LiveDialog dialog = new LiveDialog(params.context, params.style);
            if (params.title != null) {
                dialog.setTitle(params.title);
            }
            if (params.message != null) {
                dialog.setMessage(params.message);
            }
            if (params.contentView != null) {
                dialog.setView(params.contentView);
            }
            // Index 0 becomes the positive button, 1 the negative and 2 the neutral. For example,
            // setButton(1, "Cancel", null) with no shared listener gives a negative button that
            // only dismisses the dialog.
            int[] kinds = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
            for (int i = 0; i < 3; i++) {
                if (params.buttonTexts[i] != null) {
                    DialogInterface.OnClickListener listener = params.buttonListeners[i] != null
                            ? params.buttonListeners[i] : params.listener;
                    dialog.setButton(kinds[i], params.buttonTexts[i], listener != null ? listener
                            : (d, w) -> d.dismiss());
                }
            }
            dialog.setCancelable(params.cancelable);
            if (params.dismissListener != null) {
                dialog.setOnDismissListener(params.dismissListener);
            }
            return dialog;
        }

        public LiveDialog show() {
            // Each call builds a new dialog from the same params, so calling show twice shows two
            // dialogs.
            LiveDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /** Shows the dialog; {@code cancelOnTouchOutside} says whether a touch outside closes it. */
        public LiveDialog show(boolean cancelOnTouchOutside) {
            LiveDialog dialog = create();
            // This is set after create and before show, so it holds only for the dialog this call
            // returns.
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }

    /** The builder under the name some callers give it. */
    public static class AlertDialogBuilder extends Builder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }

        public AlertDialogBuilder(Context context, int style) {
            super(context, style);
        }
    }
}
