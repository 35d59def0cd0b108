package com.bytedance.android.live.broadcast.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.widget.LiveDialog;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * The start-live cover check: the dialogs that ask the anchor about the room's cover, and the state
 * their buttons read (the patch redirect also serves the broadcast widgets' shared dialog listeners).
 * The change dialog asks whether to pick another cover (its rules link opens the cover page in a web
 * dialog); the refused dialog drops the cover or goes live with it.
 */
public final class BroadcastConstants {
    public static ChangeQuickRedirect patchRedirect;

    final Context context;
    /** The cover's owner: its picker gives a new cover; reset drops the cover, release its upload. */
    final CoverUploadHost coverHelper;
    /** Sees each button of the change dialog first: it closes the dialog. */
    final DialogInterface.OnClickListener dialogClickListener = DialogDismissListener.instance;
    /** The cover page's web dialog, built on its first open. */
    LiveDialogFragment webDialog;

    public BroadcastConstants(Context context, CoverUploadHost coverHelper) {
        this.context = context;
        this.coverHelper = coverHelper;
    }

    /** Asks whether to change the cover; the rules link opens the cover page at url. */
    public LiveDialog showChangeCoverDialog(String url) {
        View content = LayoutInflater.from(context).inflate(R.layout.ttlive_dialog_cover_check, null);
        content.findViewById(R.id.cover_check_rules).setOnClickListener(new OpenCoverWebDialogListener(this, url));
        return new LiveDialog.Builder(context, 4).setStyle(6).setContentView(content)
                .setButton(0, R.string.ttlive_cover_check_change, new CoverConfirmClickListener(this))
                .setButton(1, R.string.ttlive_cover_check_keep, new CoverCancelClickListener(this))
                .setOnDismissListener(PromoteTasksDismissListener.INSTANCE).show();
    }

    /** The cover was refused: the anchor drops it or goes live as is. */
    public LiveDialog showCoverRefusedDialog() {
        return new LiveDialog.Builder(context, 4).setStyle(6).setMessage(R.string.ttlive_cover_check_refused)
                .setButton(0, R.string.ttlive_cover_check_remove, new DismissCoverClickListener(this))
                .setButton(1, R.string.ttlive_cover_check_go_live, new LiveCoverClickListener(this))
                .setOnDismissListener(PromoteTasksDismissListener.INSTANCE).show();
    }

    /** The anchor's answer to the change dialog: a change opens the cover's picker. Both are logged. */
    void onCoverChosen(boolean change) {
        HashMap<String, String> params = getLogParams();
        params.put("result", change ? "change" : "cancel");
        EventTracker.inst().sendLog("livesdk_change_cover_window_click", params, new Object[0]);
        if (change) {
            coverHelper.onUpdateCoverClick();
        }
    }

    /** The log params of the cover dialogs: the page and the cover's mode. */
    HashMap<String, String> getLogParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("event_page", "live_take_page");
        params.put("cover_mode", String.valueOf(coverHelper.coverMode));
        return params;
    }
}
