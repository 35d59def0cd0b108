/*
 * Shows a full-screen tip dialog pinned to the bottom and closes it 3000 ms after it attaches,
 * unless keepOpen is set. The dialog is its own MessageHandler callback, so the delayed message 0
 * comes back to handleMessage, which dismisses only while attached is true. onCreate posts a
 * LayoutAdjuster to place the message and arrow, and a click on the root layout dismisses the
 * dialog through DismissClickListener.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.handler.MessageHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Tip dialog that dismisses itself after a delay unless it is kept open.
 */
public final class AutoDismissDialog extends Dialog implements MessageHandler.Callback {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * When true, neither onAttachedToWindow nor scheduleAutoDismiss queues the dismiss message, so
     * the dialog stays until it is dismissed some other way.
     */
    private boolean keepOpen;

    private Spannable message;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; handleMessage and LayoutAdjuster
     * both do nothing while it is false.
     */
    boolean attached;

    TextView messageView;

    View arrowView;

    /**
     * Element 0 is the anchor's x position; LayoutAdjuster treats 0 or less as no anchor and falls
     * back to fixed margins.
     */
    int[] arrowOffsets;

    private Handler handler;

    public AutoDismissDialog(Context context, boolean keepOpen, Spannable content, int[] offsets) {
        super(context, 2131494089);
        this.keepOpen = keepOpen;
        message = content;
        arrowOffsets = offsets;
        handler = new MessageHandler(this);
    }

    public final void scheduleAutoDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26191).isSupported) {
            return;
        }
        // The dialog is keep open, don't close it.
        if (keepOpen) {
            return;
        }
        // Start the dismiss countdown.
        handler.removeMessages(0);
        // The removeMessages call just above cancels any earlier countdown, so repeated calls
        // restart the 3000 ms wait instead of queuing several dismiss messages.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeRedirect, false, 26192).isSupported) {
            return;
        }
        // Disable when not attached.
        if (msg.what != 0 || !attached) {
            return;
        }
        dismiss();
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26186).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Set before the countdown starts so handleMessage will accept the message; without
        // keepOpen the dialog closes 3000 ms after attaching even if scheduleAutoDismiss is never
        // called.
        attached = true;
        // The dialog is keep open, don't close it.
        if (keepOpen) {
            return;
        }
        // Start the dismiss countdown.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, 26188).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Set layout.
        setContentView(2131692946);
        // Set style.
        final Window window = getWindow();
        if (window != null) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Dismiss on click.
        findViewById(R.id.ttlive_technology_dialog_layout).setOnClickListener(new DismissClickListener(this));
        // Find views.
        arrowView = findViewById(R.id.ttlive_technology_tips_arrow);
        messageView = findViewById(R.id.ttlive_technology_tips_message);
        messageView.setText(message);
        // Posting defers placement until the message view has been laid out, so LayoutAdjuster
        // reads real widths.
        messageView.post(new LayoutAdjuster(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26193).isSupported) {
            return;
        }
        attached = false;
        // A null token removes every pending message and callback, so a countdown started earlier
        // cannot fire after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
