package com.bytedance.android.live.broadcast;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.core.ui.BaseFragment;
import com.bytedance.android.live.network.impl.ninepatch.TrialBroadcastHelper;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.event.BroadcastEvent;

/**
 * The anchor's pre-trial broadcast, shown by the host's broadcast page before the real room exists:
 * the preview with the trial's hint and a button that asks to go live (a BroadcastEvent). The page
 * then covers the screen with the preview as it was (trialCoverDrawable) while the room is created.
 */
public class LiveBroadcastFragmentForTrial extends BaseFragment {
    /** The preview as it was when the anchor asked to go live; null before that. */
    public Drawable trialCoverDrawable;
    View preview;
    TextView hint;
    View startButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_fragment_broadcast_trial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preview = view.findViewById(R.id.trial_preview);
        hint = view.findViewById(R.id.trial_hint);
        startButton = view.findViewById(R.id.trial_start);
        String trialHint = TrialBroadcastHelper.getInstance().trialHint;
        hint.setText(TextUtils.isEmpty(trialHint) ? getString(R.string.ttlive_trial_hint) : trialHint);
        startButton.setOnClickListener(v -> requestStart());
    }

    /** Keeps the preview as the cover and asks the page to go live. */
    public void requestStart() {
        trialCoverDrawable = snapshot(preview);
        EventBus.getInstance().post(new BroadcastEvent(BroadcastEvent.TYPE_START, true, 0));
    }

    /** The room is being created: the trial takes no more starts and says so. */
    public void prepareBroadcast() {
        if (startButton != null) {
            startButton.setEnabled(false);
            hint.setText(R.string.ttlive_trial_starting);
        }
    }

    private Drawable snapshot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(view.getResources(), bitmap);
    }
}
