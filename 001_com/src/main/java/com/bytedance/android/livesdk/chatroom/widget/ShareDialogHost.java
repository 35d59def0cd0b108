/*
 * Wraps an ImageShareDialog in a host Dialog that implements RecordDialogHost, so the two are
 * dismissed together. Attaching the host shows the inner dialog. Dismissing the host dismisses the
 * inner one, and the inner dialog's dismiss listener dismisses the host in turn. The dismissing
 * flag breaks that loop: once the host is closing or detached, the inner dialog's dismissal no
 * longer calls back into the host.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.bytedance.android.livesdk.chatroom.record.RecordDialogHost;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ShareDialogHost extends Dialog implements RecordDialogHost {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set by dismiss and onDetachedFromWindow before they close the inner dialog, and never reset,
     * so from then on the inner listener never calls the host's dismiss.
     */
    public boolean dismissing;

    private ImageShareDialog shareDialog;

    public ShareDialogHost(Activity activity, Room room, ImageShareDialog.Listener listener, boolean isPortrait, int type, String sourcePosition) {
        super(activity, 2131494128);
        this.shareDialog = new ImageShareDialog(activity, room, isPortrait, 1, sourcePosition);
        this.shareDialog.listener = listener;
        this.shareDialog.setOnDismissListener(new OnDismissListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeRedirect, false, 26216).isSupported) {
                    return;
                }
                // Host dismiss sets dismissing before it dismisses this inner dialog, so that
                // dismissal stops here instead of calling the host's dismiss a second time.
                if (dismissing) {
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    public final boolean isDialogShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26222);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isShowing();
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26221).isSupported) {
            return;
        }
        // Patch hooks around the base dismiss.
        if (!PatchProxy.proxy(new Object[]{this}, null, DismissGuard.changeRedirect, true, 26217).isSupported) {
            if (!PatchProxy.proxy(new Object[]{this}, null, changeRedirect, true, 26219).isSupported) {
                super.dismiss();
            }
        }
        // Must be set before shareDialog.dismiss, because that call triggers the listener that
        // reads it.
        dismissing = true;
        shareDialog.dismiss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26224).isSupported) {
            return;
        }
        dismiss();
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26218).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // This is the only place the inner dialog is shown, so showing the host is what brings up
        // the share dialog.
        shareDialog.show();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26223).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        dismissing = true;
        ImageShareDialog imageShareDialog = shareDialog;
        if (imageShareDialog != null && imageShareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, str}, this, changeRedirect, false, 26220).isSupported) {
            return;
        }
        show();
    }
}
