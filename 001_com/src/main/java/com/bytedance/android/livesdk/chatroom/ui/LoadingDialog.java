/*
 * Loading indicator tied to an owner Activity. show() and dismiss() act on the window only when
 * the owner activity exists and is not finishing, and each toggles the ball animation view's
 * visibility along with the window. onCreate inflates the layout, finds the animation and message
 * views, and copies the public message field into the text view. Because onCreate runs on the
 * first show, message has to be set before then.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DoubleColorBallAnimationView loadingView;
    private ImageView loadingIcon;
    private TextView messageView;
    /**
     * Text to display. It is read only in onCreate, so a change made after creation does not reach
     * the view.
     */
    public String message;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.jo);
        setOwnerActivity(activity);
    }

    @Override
    public final void dismiss() {
        ChangeQuickRedirect changeQuickRedirect = LoadingDialog.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22269).isSupported) {
            return;
        }
        // Any icon animation is stopped first, even when the window dismissal below is skipped.
        ImageView imageView = this.loadingIcon;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        // When the owner is missing or finishing, nothing else happens and the window stays as it
        // is.
        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
            // Exceptions from the dismissal are swallowed, and the loading view is hidden
            // afterwards either way.
            try {
                ChangeQuickRedirect innerRedirect = LoadingDialog$1.changeQuickRedirect;
                // Two static patch hooks must both decline before super.dismiss() runs.
                if (!PatchProxy.proxy(new Object[]{this}, null, innerRedirect, true, 22266).isSupported) {
                    ChangeQuickRedirect dismissRedirect = LoadingDialog.changeQuickRedirect;
                    if (!PatchProxy.proxy(new Object[]{this}, null, dismissRedirect, true, 22268).isSupported) {
                        super.dismiss();
                    }
                }
            }
            catch (Exception ignored) {
            }
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = LoadingDialog.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 22267).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.b7g);
        this.loadingView = (DoubleColorBallAnimationView) findViewById(R.id.bm6);
        this.loadingView.setVisibility(View.VISIBLE);
        this.messageView = (TextView) findViewById(R.id.dsc);
        if (this.message != null) {
            this.messageView.setText(this.message);
        }
    }

    @Override
    public final void show() {
        ChangeQuickRedirect changeQuickRedirect = LoadingDialog.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22270).isSupported) {
            return;
        }
        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
            super.show();
            // loadingView is null until onCreate has run. super.show() triggers onCreate on the
            // first show, so after that call the view has been looked up.
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.VISIBLE);
            }
            ChangeQuickRedirect changeQuickRedirect2 = LoadingDialog.changeQuickRedirect;
            // The icon animation starts only when loadingIcon is non-null, and dismiss() clears it
            // again.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 22271).isSupported && this.loadingIcon != null) {
                this.loadingIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.jn));
            }
        }
    }
}
