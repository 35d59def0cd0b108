/*
 * The widget observes two data-center keys and keeps one view in step with them. The offset key
 * only stores a number, and the state key shows or hides the entry using the stored offset. onLoad
 * registers the observers and clears the flag, onChanged drives the entry, and onUnload removes
 * the observers and hides the entry. The voting flag makes the slide play only when the state
 * changes from not running to running.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

/**
 * The gift vote's entry in the room's top row: shown while a vote runs in the room
 * ("data_vote_state" not 0), sliding into place from the offset that the top container published
 * ("cmd_vote_start_animation"); a tap opens the vote page (setting live_vote_config's url, with
 * the anchor, the viewer and the room) in the SDK's web dialog.
 */
public class VoteWidget extends LiveRecyclableWidget implements Observer<KVData> {
    private View entry;
    private int startOffset;
    /**
     * Whether the last state seen was running; both onLoad and onUnload reset it, so a reloaded
     * widget slides in again.
     */
    private boolean voting;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_vote_widget;
    }

    @Override
    public void onInit(Object... args) {
        entry = contentView.findViewById(R.id.vote_entry);
        entry.setOnClickListener(v -> openVotePage());
    }

    @Override
    public void onLoad(Object... args) {
        voting = false;
        // The offset key is registered before the state key, so if both deliver a current value on
        // registration, the offset is stored before a slide uses it.
        dataCenter.observe("cmd_vote_start_animation", this, true);
        dataCenter.observe("data_vote_state", this, true);
    }

    @Override
    public void onChanged(KVData kvData) {
        if (kvData == null || !isViewValid()) {
            return;
        }
        if ("cmd_vote_start_animation".equals(kvData.getKey())) {
            Integer offset = kvData.getData(0);
            // Only stored: it moves the next slide-in, not an entry already shown.
            startOffset = offset;
            return;
        }
        Integer state = kvData.getData(0);
        // Any non-zero state counts as running; for example, state 2 shows the entry just as 1
        // does.
        boolean running = state != 0;
        // A repeated running state while already voting leaves the entry and its animation alone.
        if (running && !voting) {
            entry.setVisibility(View.VISIBLE);
            // With an offset of -120, the entry starts 120 px above its resting place and reaches
            // it in 300 ms.
            entry.setTranslationY(startOffset);
            entry.animate().translationY(0).setDuration(300).start();
        } else if (!running) {
            // The running slide is cancelled first, so it does not go on moving a hidden view.
            entry.animate().cancel();
            entry.setVisibility(View.GONE);
        }
        voting = running;
    }

    /** The vote page of this room, in the web dialog at the bottom of the screen. */
    void openVotePage() {
        String url = LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue().url;
        // With no url in the setting, a tap does nothing.
        if (url == null || url.isEmpty()) {
            return;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Room room = dataCenter.get("data_room", null);
        // Without a room in the data center, the page opens at the configured url with no
        // parameters.
        if (room != null) {
            builder.appendQueryParameter("anchor_id", String.valueOf(room.getOwnerUserId()));
            builder.appendQueryParameter("user_id", String.valueOf(TTLiveSDKContext.getHostService().user().getCurrentUserId()));
            builder.appendQueryParameter("room_id", room.getIdStr());
        }
        BaseWebDialogFragment dialog = ServiceManager.getService(BrowserService.class).buildWebDialog(builder.build().toString())
                .setHeight(539).setGravity(80).build();
        android.app.Activity activity = ActivityUtils.getActivity(context);
        // If the context does not resolve to a FragmentActivity, the built dialog is not shown.
        if (activity instanceof FragmentActivity) {
            LiveDialogFragment.show((FragmentActivity) activity, dialog);
        }
    }

    @Override
    public void onUnload() {
        // Removing the observer first keeps a late state change from showing the entry again after
        // it is hidden.
        dataCenter.removeObserver(this);
        entry.animate().cancel();
        entry.setVisibility(View.GONE);
        voting = false;
    }
}
