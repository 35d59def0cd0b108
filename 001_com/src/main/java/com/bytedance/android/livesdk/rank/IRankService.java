package com.bytedance.android.livesdk.rank;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.rank.model.RankListData;
import com.bytedance.ies.sdk.widgets.DataCenter;

/** The rank service that the SDK registers (LiveService$$liverankimpl): the rank sheets that other widgets open. */
public interface IRankService {
    /**
     * The contribution rank sheet of {@code targetUser} in a linked room, showing {@code rankData}; the caller
     * shows it.
     */
    DialogFragment getLinkerRankDialog(Activity activity, DataCenter dataCenter, RankListData rankData, User targetUser);
}
