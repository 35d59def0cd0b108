package com.bytedance.android.livesdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.livesdk.adapter.FansClubAutoLightAdapter;
import com.bytedance.android.livesdk.viewmodel.FansClubAutoLightViewModel;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The fan clubs' auto-light screen: the anchors whose fan clubs the viewer is in, page by page
 * ({@link FansClubAutoLightViewModel}), each with its badge and a light that turns the badge's
 * automatic lighting on or off ({@link FansClubAutoLightAdapter}); its close button finishes the
 * page, its intro button opens the fan club's rules.
 */
public class FansClubAutoLightFragment extends Fragment {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The rules' web dialog, built on the first tap of the intro button. */
    public BaseWebDialogFragment webDialog;
    FansClubAutoLightViewModel viewModel;
    FansClubAutoLightAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_fragment_fans_club_auto_light, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.fans_club_auto_light_close).setOnClickListener(new FansClubCloseListener(this));
        view.findViewById(R.id.fans_club_auto_light_intro).setOnClickListener(new FansIntroClickListener(this));
        RecyclerView list = view.findViewById(R.id.fans_club_auto_light_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansClubAutoLightAdapter();
        list.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(FansClubAutoLightViewModel.class);
        adapter.setViewModel(getViewLifecycleOwner(), viewModel);
    }
}
