/*
 * Shows the page where the anchor picks the kind of PK. Each choice replaces the dialog's current
 * page through switchFragment. The rivals button opens a new user list in recommend mode, and the
 * random button opens a new match page with source 0, each receiving this page's dataContext. The
 * settings button is built in code, its label is chosen from the SHOW_PK_SETTINGS_HINT property,
 * and it is handed to the dialog through getRightButtonView. Its clicks go to PkTypeClickListener.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKTypeContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractDialogPKTypePresenter;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The link dialog's page where the anchor picks the kind of PK: with a rival from the list
 * (InteractPKUserListFragment) or with a random one (InteractPKMatchFragment). The title's button
 * opens the PK settings (PkTypeClickListener), marked while they were never opened.
 */
public class InteractPKTypeFragment extends InteractDialogPKTypeContract.View {
    public static ChangeQuickRedirect patchRedirect;

    public InteractDialogCallbackContract.DialogView dialog;
    public DataCenter dataContext;
    public TextView settingsButton;

    public static InteractPKTypeFragment newInstance(InteractDialogCallbackContract.DialogView dialog, DataCenter dataContext) {
        InteractPKTypeFragment fragment = new InteractPKTypeFragment();
        fragment.dialog = dialog;
        fragment.dialogView = dialog;
        fragment.dataContext = dataContext;
        // The presenter is built with the fragment before any view exists.
        fragment.presenter = new InteractDialogPKTypePresenter(fragment);
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 224f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_pk_type_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_pk_type, container, false);
        // Each click builds a new fragment, so the next page starts fresh every time.
        view.findViewById(R.id.pk_type_rivals).setOnClickListener(
                v -> dialog.switchFragment(InteractPKUserListFragment.newInstance(dialog, InteractPKUserListFragment.LIST_TYPE_RECOMMEND, dataContext)));
        view.findViewById(R.id.pk_type_random).setOnClickListener(
                v -> dialog.switchFragment(InteractPKMatchFragment.newInstance(dialog, dataContext, 0)));
        settingsButton = new TextView(getContext());
        // The label is chosen once, when the view is created. A later change to the property shows
        // only after the view is created again.
        settingsButton.setText(LivePluginProperties.SHOW_PK_SETTINGS_HINT.getValue()
                ? R.string.ttlive_pk_settings_button_new : R.string.ttlive_pk_settings_button);
        settingsButton.setPadding(24, 0, 24, 0);
        settingsButton.setOnClickListener(new PkTypeClickListener(this));
        return view;
    }

    @Override
    public View getRightButtonView() {
        // Returns null before onCreateView has run.
        return settingsButton;
    }
}
