package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.FansClubMedal;
import com.bytedance.android.live.base.model.FansClubMedalItem;
import com.bytedance.android.live.base.model.user.FansClubData;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * The viewer's profile settings in a room: which fans club medal the viewer wears, picked among
 * the clubs' medals (FansClubMedalAdapter, whose last row wears none; the worn club's medal shows
 * picked first). The medal picked is kept in {@link #selectedMedal} (SelectedMedalUpdater). In a
 * landscape room the content is as wide as the screen is high (WidthAdjustRunnable). Below the medals,
 * the user's blocked words as an anchor (LiveProfileSettingView). No file names the control that
 * opens the dialog or the request that saves the pick.
 */
public class LiveProfileSettingDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View contentView;
    /** Whether the content's width follows the screen's height (a landscape room). */
    public final boolean shouldAdjust;
    /** The medal picked (null: none worn). */
    public FansClubMedal selectedMedal;
    public final FansClubMedalAdapter adapter;

    public LiveProfileSettingDialog(Context context, List<FansClubMedalItem> medals, FansClubData wornClub, boolean landscape) {
        super(context);
        shouldAdjust = landscape;
        contentView = LayoutInflater.from(context).inflate(R.layout.ttlive_dialog_profile_setting, null);
        setContentView(contentView);
        RecyclerView list = contentView.findViewById(R.id.medal_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FansClubMedalAdapter(medals, wornClub, new SelectedMedalUpdater(this));
        list.setAdapter(adapter);
        contentView.post(new WidthAdjustRunnable(this));
    }
}
