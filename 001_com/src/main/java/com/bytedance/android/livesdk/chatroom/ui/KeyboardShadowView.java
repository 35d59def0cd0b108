/*
 * A view that, once given an activity, re-routes its touch events to the activity or to the dialog
 * window of the fragment tagged AbsInteractionFragment. setActivity captures the status bar state
 * and height, and dispatchTouchEvent uses those values together with showStatusBar to move each
 * event down by the status bar height before forwarding it. With touch disabled or no activity,
 * the view handles events itself.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.utils.DeviceUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class KeyboardShadowView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private KeyboardShadowCallback callback;
    /**
     * Starts true in every constructor; when false, events are handled as for a plain view.
     */
    public boolean touchEnabled;
    private boolean statusBarTranslucent;
    private int statusBarHeight;
    private boolean showStatusBar;

    public KeyboardShadowView(Context context) {
        super(context);
        this.touchEnabled = true;
    }

    public KeyboardShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchEnabled = true;
    }

    public KeyboardShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchEnabled = true;
    }

    public KeyboardShadowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.touchEnabled = true;
    }

    public interface KeyboardShadowCallback {
    }

    /**
     * The stored callback is never read in this class.
     */
    public void setCallback(KeyboardShadowCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 21595);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!this.touchEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        if (this.activity != null) {
            // The event is shifted in place, so every later receiver, including the fallback to
            // this view, sees the moved coordinates; for example, with a 72-pixel status bar a
            // touch at y 100 arrives as y 172.
            if (this.showStatusBar || this.statusBarTranslucent) {
                ev.offsetLocation(0.0f, (float) this.statusBarHeight);
            }
            // The stored activity must be a FragmentActivity, or this cast throws.
            Fragment interactionFragment = ((FragmentActivity) this.activity).getSupportFragmentManager().findFragmentByTag("AbsInteractionFragment");
            if (interactionFragment == null) {
                return this.activity.dispatchTouchEvent(ev);
            }
            boolean dispatchResult = false;
            Window dialogWindow = null;
            // Only a DialogFragment with a non-null dialog and window gets the event sent to that
            // window.
            if (interactionFragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) interactionFragment).getDialog();
                if (dialog != null) {
                    dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        dispatchResult = dialogWindow.superDispatchTouchEvent(ev);
                    }
                }
            }
            // Unless the dialog window is the activity's own window, the result comes from this
            // view's own dispatch, even after the dialog window has already received the event; a
            // missing dialog window (null) also takes this path.
            if (dialogWindow != this.activity.getWindow()) {
                return super.dispatchTouchEvent(ev);
            }
            return dispatchResult;
        }
        return super.dispatchTouchEvent(ev);
    }

    void setActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 21596).isSupported) {
            return;
        }
        // Status bar translucency and height are read once here, so this must run before routing
        // starts and is not refreshed later.
        this.activity = activity;
        this.statusBarTranslucent = DeviceUtils.isStatusBarTranslucent(activity);
        this.statusBarHeight = UIUtils.getStatusBarHeight(activity);
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }
}
