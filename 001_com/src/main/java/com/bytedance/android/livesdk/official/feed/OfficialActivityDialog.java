package com.bytedance.android.livesdk.official.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.message.model.TaskInfo;
import com.bytedance.android.livesdk.official.feed.a.FeedHolder;
import com.bytedance.android.livesdk.official.feed.a.RoomHolder;
import com.bytedance.android.livesdk.official.feed.fragment.ActivityFeedFragment;
import com.bytedance.android.livesdk.official.feed.fragment.RecommendLiveFragment;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The official room's activity dialog: the live rooms of the activity (ActivityFeedFragment) and, when
 * it is handed the recommended talents, their cards (RecommendLiveFragment). A click on a room cell or a
 * talent card (RoomHolder, FeedHolder on the bus) enters that room, or opens the talent's profile.
 */
public class OfficialActivityDialog extends DialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    public static final String TAG = "OfficialActivityDialog";

    public DataCenter dataCenter;
    /** The recommended talents (rooms or users), if any. */
    public List<TaskInfo> talents;
    /** Whether the dialog's view is there (clicks that come later are dropped). */
    public boolean isViewValid;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static OfficialActivityDialog newInstance(DataCenter dataCenter, List<TaskInfo> talents) {
        OfficialActivityDialog dialog = new OfficialActivityDialog();
        dialog.dataCenter = dataCenter;
        dialog.talents = talents;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_official_activity_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewValid = true;
        View recommendTab = view.findViewById(R.id.official_activity_tab_recommend);
        recommendTab.setVisibility(talents == null || talents.isEmpty() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.official_activity_tab_rooms).setOnClickListener(v -> showRooms());
        recommendTab.setOnClickListener(v -> showRecommended());
        OfficialFeedEventConsumer consumer = new OfficialFeedEventConsumer(this);
        disposables.add(EventBus.getInstance().register(RoomHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
        disposables.add(EventBus.getInstance().register(FeedHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
        showRooms();
    }

    /** The activity's live rooms. */
    public void showRooms() {
        show(new ActivityFeedFragment());
    }

    /** The recommended talents' cards. */
    public void showRecommended() {
        RecommendLiveFragment fragment = new RecommendLiveFragment();
        fragment.items = talents;
        fragment.dataCenter = dataCenter;
        show(fragment);
    }

    private void show(Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(R.id.official_activity_content, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        isViewValid = false;
        disposables.clear();
        super.onDestroyView();
    }
}
