/*
 * A FrameLayout that takes the back key for itself. Each constructor makes the frame focusable,
 * also in touch mode, so it can hold focus and receive key events. A back key down is reported to
 * the listener given to setListener, and both the down and the up of the back key are consumed.
 * Every other key goes on to FrameLayout's handling.
 */
package com.bytedance.android.live.uikit.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FullscreenVideoFrame extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BackPressedListener listener;

    public interface BackPressedListener {
        void onBackPressed();
    }

    public FullscreenVideoFrame(Context context) {
        super(context);
        init();
    }

    public FullscreenVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullscreenVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15265).isSupported) {
            // Without focus, key events would be dispatched to another view and the key methods
            // here would not run.
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 15264);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        switch (keyCode) {
            // Key code 4 is KeyEvent.KEYCODE_BACK. Returning true consumes the press even when no
            // listener is set, so back never reaches handlers above this view.
            case 4:
                if (this.listener != null) {
                    this.listener.onBackPressed();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 15266);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        switch (keyCode) {
            // The matching back key up is consumed as well, so views above this one never see an
            // unpaired up event.
            case 4:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    public void setListener(BackPressedListener listener) {
        this.listener = listener;
    }
}
