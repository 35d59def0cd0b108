package com.bytedance.android.livesdk.fans;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.LiveDialogFragment;

/**
 * The fans club page over the room (the fan club service shows it through here): while it shows,
 * DialogManager counts it, so the room's other prompts wait; its dismissal
 * (FansDialogDismissListener) lowers the count and forgets the page.
 */
public class FansService {
    /** The fans club page that shows, null when none does. */
    LiveDialogFragment mFansClubDialogFragment;

    protected void showFansClubDialog(FragmentActivity activity, LiveDialogFragment dialog) {
        mFansClubDialogFragment = dialog;
        DialogManager.getInstance().increment();
        dialog.setOnDismissListener(new FansDialogDismissListener(this));
        LiveDialogFragment.show(activity, dialog);
    }
}
