/*
 * Builds a simple alert dialog with a title, a message and two text buttons, all filled from
 * resource ids. The constructor inflates one of two layouts and caches the four TextViews, then
 * makes the window full width with no padding. setTitle, setMessage and the button setters only
 * fill in those cached views, so they work only after construction. Button clicks report back
 * through a DialogInterface.OnClickListener, with the dialog itself as the source.
 */
package com.bytedance.android.livesdk.livecommerce.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bytedance.android.livesdk.livecommerce.util.ResourceStrings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ECAlertDialog extends AppCompatDialog {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These views are assigned in the constructor, but only when no patch takes over construction.
     */
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;

    public ECAlertDialog(Context context) {
        super(context);
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 33227).isSupported) {
            // Pick one of two layout variants; both share the same view ids
            if (ResourceStrings.isAlternateStyle()) {
                setContentView(2131690463);
                this.messageView = (TextView) findViewById(2131176434);
                this.titleView = (TextView) findViewById(2131172330);
                this.negativeButton = (TextView) findViewById(2131171740);
                this.positiveButton = (TextView) findViewById(2131171778);
            } else {
                setContentView(2131690462);
                this.messageView = (TextView) findViewById(2131176434);
                this.titleView = (TextView) findViewById(2131172330);
                this.negativeButton = (TextView) findViewById(2131171740);
                this.positiveButton = (TextView) findViewById(2131171778);
            }
            // Sizes the window to full width (-1) and content height (-2), clears the decor view's
            // padding and replaces the window background with a resource drawable. getWindow may
            // return null, and in that case the window keeps its defaults.
            if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 33230).isSupported) {
                Window window = getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = -1;
                    attributes.height = -2;
                    window.setAttributes(attributes);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setBackgroundDrawableResource(17170445);
                }
            }
        }
    }

    /**
     * Resource id 0 is ignored, which leaves the message view's visibility and text as they were;
     * any other id shows the view and sets its text.
     */
    public final void setMessage(int i) {
        if (!PatchProxy.proxy(new Object[]{i}, this, patchRedirect, false, 33233).isSupported && i != 0) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(i);
        }
    }

    /**
     * A click forwards to the listener with this dialog and which = 0. Nothing here dismisses the
     * dialog, and a null listener makes the click do nothing. Calling this again replaces the
     * earlier click listener.
     */
    public final void setPositiveButton(int i, final DialogInterface.OnClickListener onClickListener) {
        if (!PatchProxy.proxy(new Object[]{i, onClickListener}, this, patchRedirect, false, 33232).isSupported) {
            this.positiveButton.setText(i);
            this.positiveButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 33225).isSupported && onClickListener != null) {
                        onClickListener.onClick(ECAlertDialog.this, 0);
                    }
                }
            });
        }
    }

    /**
     * Same as setPositiveButton, but it reports which = 1, so one shared listener can tell the two
     * buttons apart by that value.
     */
    public final void setNegativeButton(int i, final DialogInterface.OnClickListener onClickListener) {
        if (!PatchProxy.proxy(new Object[]{i, onClickListener}, this, patchRedirect, false, 33229).isSupported) {
            this.negativeButton.setText(i);
            this.negativeButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 33226).isSupported && onClickListener != null) {
                        onClickListener.onClick(ECAlertDialog.this, 1);
                    }
                }
            });
        }
    }

    /**
     * The constructor assigns this field along with the other views, even though it is declared
     * here.
     */
    private TextView titleView;

    /**
     * Shows the title view and sets its text; unlike setMessage, there is no check for id 0.
     */
    public void setTitle(int i) {
        if (!PatchProxy.proxy(new Object[]{i}, this, patchRedirect, false, 33231).isSupported) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(i);
        }
    }

    /**
     * Overrides Dialog.setTitle so the text goes to the layout's own title view, which is made
     * visible on each call.
     */
    public void setTitle(CharSequence charSequence) {
        if (!PatchProxy.proxy(new Object[]{charSequence}, this, patchRedirect, false, 33228).isSupported) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(charSequence);
        }
    }
}
