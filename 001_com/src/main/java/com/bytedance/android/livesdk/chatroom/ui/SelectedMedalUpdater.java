/*
 * Records the medal the user taps in the fans club medal list by storing it in the settings
 * dialog's selectedMedal field. Nothing is saved or sent here, and a later tap overwrites the
 * earlier choice.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.base.model.FansClubMedal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 选择勋章
 *
 */
public final class SelectedMedalUpdater implements FansClubMedalAdapter.MedalSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveProfileSettingDialog dialog;

    SelectedMedalUpdater(LiveProfileSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onMedalClick(FansClubMedal medal) {
        ChangeQuickRedirect changeQuickRedirect = SelectedMedalUpdater.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{medal}, this, changeQuickRedirect, false, 22203).isSupported) {
            return;
        }
        this.dialog.selectedMedal = medal;
    }
}
