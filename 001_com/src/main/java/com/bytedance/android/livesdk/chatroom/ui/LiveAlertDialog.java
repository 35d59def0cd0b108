/*
 * Builds the live room's alert from settings gathered on Builder. create() inflates either the
 * caller's layout or a default picked by type, then fills the title and message and wires the
 * picture. In a caller's layout it also shows only the buttons of the chosen type, and it binds
 * each button through bind(). The instance methods find their views in the content that create()
 * set, so they only reach buttons after create() and replace whatever bind() attached.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;

/**
 * The live room's alert: a title, a message, an optional picture and one (type 1) or two (type 2)
 * buttons, built by {@link Builder}. A button without a listener just closes the dialog; with one,
 * the listener gets the dialog and BUTTON_POSITIVE, BUTTON_NEGATIVE or (the only button)
 * BUTTON_NEUTRAL and decides itself whether to close it.
 */
public class LiveAlertDialog extends Dialog {
    /** The picture slot of the layout (R.id.alert_image), for the caller to load into. */
    public View customView;

    /** Told when the user acts on a dialog that reports actions. */
    public interface OnActionListener {
        void onAction();
    }

    /**
     * Only Builder.create() calls this, passing the builder's style as the theme.
     */
    LiveAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public View getCustomView() {
        return customView;
    }

    /** Hands the positive and negative buttons' taps to these listeners instead. */
    public void setButtonListeners(View.OnClickListener positive, View.OnClickListener negative) {
        // Each listener replaces the one bind() set, so the builder's DialogInterface listener and
        // the default dismiss stop running. A null listener leaves the button doing nothing, and a
        // button missing from the layout, as in a one-button layout, is skipped.
        View positiveButton = findViewById(R.id.alert_positive_button);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(positive);
        }
        View negativeButton = findViewById(R.id.alert_negative_button);
        if (negativeButton != null) {
            negativeButton.setOnClickListener(negative);
        }
    }

    /** Hands the only button's tap (a one-button dialog) to this listener instead. */
    public void setOnButtonClickListener(View.OnClickListener listener) {
        // In a two-button default layout this id is not found, so the call has no effect.
        View button = findViewById(R.id.alert_only_button);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    /** Hands the cancel (negative) button's tap to this listener instead. */
    public void setOnCancelListener(View.OnClickListener listener) {
        // This targets the same view as the negative half of setButtonListeners, so whichever of
        // the two is called last decides the tap.
        View button = findViewById(R.id.alert_negative_button);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    /** Dismisses only a showing dialog whose window is still there. */
    public void safeDismiss() {
        try {
            // Checking isShowing makes a second call, or a call on a dialog never shown, a no-op.
            if (isShowing()) {
                dismiss();
            }
        } catch (IllegalArgumentException ignored) {
            // the window has already gone with its activity
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private int layout;
        private int style = R.style.ttlive_alert_dialog;
        private CharSequence title;
        private CharSequence message;
        /**
         * -1 means unset: the message then keeps the gravity its layout gives it.
         */
        private int gravity = -1;
        private Drawable image;
        private View.OnClickListener imageClick;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence onlyText;
        private DialogInterface.OnClickListener positive;
        private DialogInterface.OnClickListener negative;
        private DialogInterface.OnClickListener only;
        private boolean cancelable = true;
        /**
         * This only takes effect while cancelable is also true, as create() combines the two.
         */
        private boolean cancelOutside = true;

        /** type 1: one button; type 2: two buttons. */
        public Builder(Context context, int type) {
            this.context = context;
            // Any value other than 1 is treated as two buttons, both for the default layout and
            // for binding.
            this.type = type;
        }

        /**
         * 0, the default, makes create() choose the layout by type.
         */
        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // The resource is resolved immediately with the builder's context, so only the
            // resulting text is stored.
            return setTitle(context.getString(title));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setImage(Drawable image, View.OnClickListener onClick) {
            this.image = image;
            this.imageClick = onClick;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positive = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negative = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        /** The left button is the negative one, the right button the positive one. */
        public Builder setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setOnlyButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.onlyText = text;
            this.only = listener;
            return this;
        }

        public Builder setButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setOnlyButton(text, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.cancelOutside = cancel;
            return this;
        }

        public LiveAlertDialog build() {
            return create();
        }

        public LiveAlertDialog create() {
            // Every call makes a new dialog from the current settings, so one builder can produce
            // several dialogs.
            LiveAlertDialog dialog = new LiveAlertDialog(context, style);
            // For example, layout 0 with type 2 inflates the two-button layout, while any non-zero
            // layout is used whatever the type.
            int layoutId = layout != 0 ? layout
                    : (type == 1 ? R.layout.ttlive_alert_dialog_one_button : R.layout.ttlive_alert_dialog_two_buttons);
            // With a null parent the root's own layout_ attributes are not applied, so the
            // dialog's window and theme decide its size.
            View root = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            // For example, cancelable false with cancelOutside true gives false, so an outside
            // touch never closes a dialog that Back cannot close.
            dialog.setCanceledOnTouchOutside(cancelable && cancelOutside);

            TextView titleView = root.findViewById(R.id.alert_title);
            if (titleView != null) {
                titleView.setText(title);
                // A null or empty title removes the view, so the layout closes up around the
                // message.
                titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            }
            TextView messageView = root.findViewById(R.id.alert_message);
            if (messageView != null) {
                messageView.setText(message);
                messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
                // Gravity is applied to the message only, never to the title.
                if (gravity != -1) {
                    messageView.setGravity(gravity);
                }
            }
            // The field is set whatever the view type, but the drawable below goes only into an
            // ImageView. The click listener, however, is attached to any view found.
            dialog.customView = root.findViewById(R.id.alert_image);
            if (dialog.customView instanceof ImageView && image != null) {
                ((ImageView) dialog.customView).setImageDrawable(image);
            }
            if (dialog.customView != null && imageClick != null) {
                dialog.customView.setOnClickListener(imageClick);
            }
            if (layout != 0) {
                // a caller's layout holds the buttons of both types: only this type's show
                showIf(root.findViewById(R.id.alert_only_button), type == 1);
                showIf(root.findViewById(R.id.alert_negative_button), type != 1);
                showIf(root.findViewById(R.id.alert_positive_button), type != 1);
            }
            if (type == 1) {
                // The choice keys on the text, not the listener: setOnlyButton(null, l) falls back
                // to the positive pair and drops l. For example, type 1 with only
                // setPositiveButton("OK", p) shows "OK", and p receives BUTTON_NEUTRAL.
                CharSequence text = onlyText != null ? onlyText : positiveText;
                DialogInterface.OnClickListener listener = onlyText != null ? only : positive;
                bind(dialog, root.findViewById(R.id.alert_only_button), text, listener, DialogInterface.BUTTON_NEUTRAL);
            } else {
                // Each button passes its own constant, so one listener can serve both buttons and
                // tell them apart.
                bind(dialog, root.findViewById(R.id.alert_negative_button), negativeText, negative, DialogInterface.BUTTON_NEGATIVE);
                bind(dialog, root.findViewById(R.id.alert_positive_button), positiveText, positive, DialogInterface.BUTTON_POSITIVE);
            }
            return dialog;
        }

        private static void showIf(View view, boolean shown) {
            if (view != null) {
                view.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }

        private static void bind(LiveAlertDialog dialog, View button, CharSequence text,
                                 DialogInterface.OnClickListener listener, int which) {
            // Views that are not TextViews, which includes a missing button, are skipped. Such a
            // button gets no listener at all, not even the default dismiss.
            if (!(button instanceof TextView)) {
                return;
            }
            // A null text keeps whatever label the layout gave the button.
            if (text != null) {
                ((TextView) button).setText(text);
            }
            button.setOnClickListener(v -> {
                // A listener replaces the dismiss rather than adding to it, so it must close the
                // dialog itself if it wants it closed.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
