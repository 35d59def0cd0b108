/*
 * Builds the PK length choices in code from DURATIONS and checks the one that matches the
 * presenter's current duration. Changing the check saves the new length with the current count
 * limit. The minus and plus buttons step the count by one, clamp it to the stored range and show
 * it, with 0 shown as no limit. onCreateView passes 0 to MAX_COUNT to presenter.setRange, and
 * minCount and maxCount change only through showRange. A length the presenter reports in
 * onDurationChanged is written into dataHolder.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKSettingContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractDialogPKSettingPresenter;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The link dialog's PK settings page: the length of the PKs the anchor invites to (the choices in
 * {@link #DURATIONS}) and the count limit (0 is none), kept by InteractDialogPKSettingPresenter for
 * the next dialog; the length set is the one the next PK invite asks for.
 */
public class InteractPKSettingFragment extends InteractDialogPKSettingContract.View {
    public static ChangeQuickRedirect patchRedirect;
    /** The PK lengths offered, in seconds. */
    public static final int[] DURATIONS = {180, 300, 600};
    /**
     * The top of the count limit range, used as the default maxCount and passed to setRange.
     */
    public static final int MAX_COUNT = 10;

    public InteractDialogCallbackContract.DialogView dialog;
    public RadioGroup durationGroup;
    public TextView countView;
    /**
     * changeCount clamps to these bounds, which are 0 and MAX_COUNT until showRange sets others.
     */
    private int minCount;
    private int maxCount = MAX_COUNT;

    public static InteractPKSettingFragment newInstance(InteractDialogCallbackContract.DialogView dialog) {
        InteractPKSettingFragment fragment = new InteractPKSettingFragment();
        fragment.dialog = dialog;
        fragment.dialogView = dialog;
        fragment.presenter = new InteractDialogPKSettingPresenter(fragment);
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 432f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_pk_setting_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_pk_setting, container, false);
        durationGroup = view.findViewById(R.id.pk_setting_durations);
        for (int duration : DURATIONS) {
            RadioButton button = new RadioButton(getContext());
            // Each button gets a generated id so the RadioGroup can check it and report it. The
            // tag carries the length in seconds.
            button.setId(View.generateViewId());
            button.setTag(duration);
            // Minutes come from integer division, so 180 shows 3, 300 shows 5 and 600 shows 10.
            button.setText(getString(R.string.ttlive_pk_setting_minutes, duration / 60));
            durationGroup.addView(button);
            // If the presenter's duration is not one of DURATIONS, no button is checked.
            if (duration == presenter.getDuration()) {
                durationGroup.check(button.getId());
            }
        }
        // The listener is attached after the loop, so the initial check does not call setSettings.
        durationGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            // When the check is cleared, checkedId is -1, findViewById returns null and nothing is
            // saved.
            if (checked != null) {
                presenter.setSettings((Integer) checked.getTag(), presenter.getCountLimit());
            }
        });
        countView = view.findViewById(R.id.pk_setting_count);
        view.findViewById(R.id.pk_setting_count_minus).setOnClickListener(v -> changeCount(-1));
        view.findViewById(R.id.pk_setting_count_plus).setOnClickListener(v -> changeCount(1));
        presenter.setRange(0, MAX_COUNT);
        showNumber(presenter.getCountLimit());
        return view;
    }

    private void changeCount(int by) {
        // The count is clamped to the range. For example, 10 plus one stays 10 with the default
        // maximum, and 0 minus one stays 0.
        int count = Math.max(minCount, Math.min(maxCount, presenter.getCountLimit() + by));
        presenter.setSettings(presenter.getDuration(), count);
        showNumber(count);
    }

    @Override
    public void showNumber(int number) {
        // A count of 0 means no limit and is shown with the no-limit text.
        if (number == 0) {
            countView.setText(R.string.ttlive_pk_setting_no_limit);
        } else {
            countView.setText(String.valueOf(number));
        }
    }

    @Override
    public void showRange(int min, int max) {
        minCount = min;
        maxCount = max;
    }

    /** The PK length set: the next invites ask for it. */
    @Override
    public void onDurationChanged(int duration) {
        // Written into dataHolder, where later invites read the length.
        dataHolder.pkDuration = duration;
    }
}
