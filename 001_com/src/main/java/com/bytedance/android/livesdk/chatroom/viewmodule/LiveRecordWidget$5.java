/*
 * Ends recording on the LiveRecordWidget and may then show its record share dialog.
 * finishRecording runs before any check. The dialog step is skipped when the widget's view is no
 * longer valid, when recordDialog is already showing, or when the live URL service reports it is
 * active. Otherwise the player state is set to PREVIEW, and the dialog is shown unless the
 * fragment manager already holds an added fragment under RecordDialogHost's simple class name,
 * which is the same tag used to show it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.livesdk.chatroom.record.RecordDialogHost;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer.PlayerState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveRecordWidget$5 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final LiveRecordWidget widget;

    LiveRecordWidget$5(LiveRecordWidget this$0) {
        this.widget = this$0;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23809).isSupported) {
            return;
        }
        this.widget.finishRecording();
        if (!this.widget.isViewValid()) {
            return;
        }
        if (this.widget.recordDialog != null && this.widget.recordDialog.isShowing()) {
            return;
        }
        if (AppDependenciesImpl.getInstance().getLiveUrlService().isActive()) {
            return;
        }

        // The state is set before the duplicate-fragment check, so it stays PREVIEW even when an
        // existing fragment stops the show.
        AppDependenciesImpl.getInstance().getLiveUrlService().setState(PlayerState.PREVIEW);
        Fragment fragment = ((FragmentActivity) this.widget.context).getSupportFragmentManager().findFragmentByTag(RecordDialogHost.class.getSimpleName());
        if (fragment != null && fragment.isAdded()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Fragment ");
            sb.append(fragment);
            sb.append(" already added.");
            LiveLogger.error("LiveRecordWidget", sb.toString());
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Show record share dialog ");
        sb2.append(this.widget.recordDialog);
        LiveLogger.error("LiveRecordWidget", sb2.toString());
        this.widget.recordDialog.show(((FragmentActivity) this.widget.context).getSupportFragmentManager(), RecordDialogHost.class.getSimpleName());
    }
}
