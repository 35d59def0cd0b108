package com.bytedance.android.livesdk.rank;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.rank.model.RankListData;
import com.bytedance.ies.sdk.widgets.DataCenter;

/** The SDK's IRankService: builds the rank sheets with the data that their callers hand in. */
public class RankService implements IRankService {
    @Override
    public DialogFragment getLinkerRankDialog(Activity activity, DataCenter dataCenter, RankListData rankData, User targetUser) {
        LinkerRankDialog dialog = new LinkerRankDialog();
        dialog.activity = activity;
        dialog.dataCenter = dataCenter;
        dialog.rankResult = rankData;
        dialog.targetUser = targetUser;
        return dialog;
    }
}
