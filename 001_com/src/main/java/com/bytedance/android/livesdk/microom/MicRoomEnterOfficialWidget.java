/*
 * Ties the entry's visibility to the data center's "mic_room_widget_entry_show" flag. onLoad sets
 * visibility from the current value and then observes the key, and onChanged updates it on each
 * later change. A click reads the room from "data_room" and posts a BundleParams for the channel
 * user's live room on the EventHub. onUnload removes the observer that onLoad registered.
 */
package com.bytedance.android.livesdk.microom;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventHub;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialChannelInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.request.BundleParams;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

/**
 * The entry into the official channel in a mic room: shown while the anchor's timer asks for it
 * ("mic_room_widget_entry_show"); a click enters the room of the channel's user.
 */
public class MicRoomEnterOfficialWidget extends LiveRecyclableWidget implements Observer<KVData> {
    @Override
    public int getLayoutId() {
        return R.layout.ttlive_mic_room_enter_official;
    }

    @Override
    public void onLoad(Object... args) {
        // Sets visibility from the current value, so the view matches the flag at load time; a
        // missing key counts as false and hides the entry.
        contentView.setVisibility(dataCenter.get("mic_room_widget_entry_show", false) ? View.VISIBLE : View.GONE);
        contentView.setOnClickListener(v -> enterOfficialChannel());
        dataCenter.observe("mic_room_widget_entry_show", this);
    }

    @Override
    public void onChanged(KVData kvData) {
        // Skips a null update and a view that is no longer valid. Only a Boolean TRUE shows the
        // entry, so any other data, null included, hides it.
        if (kvData != null && isViewValid()) {
            contentView.setVisibility(Boolean.TRUE.equals(kvData.getData()) ? View.VISIBLE : View.GONE);
        }
    }

    void enterOfficialChannel() {
        Room room = dataCenter.get("data_room", null);
        OfficialChannelInfo channelInfo = room == null ? null : room.officialChannelInfo;
        // Returns without posting when there is no room, no channel info or no channel user, or
        // when the user's live room id is 0.
        if (channelInfo == null || channelInfo.user == null || channelInfo.user.getLiveRoomId() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        // These two strings record how the room was entered; the bundle is posted together with
        // the target room id.
        bundle.putString("enter_from_merge", "live_detail");
        bundle.putString("enter_method", "official_channel");
        EventHub.getInstance().post(new BundleParams(channelInfo.user.getLiveRoomId(), bundle));
    }

    @Override
    public void onUnload() {
        // dataCenter may be null at unload, so the removal is guarded.
        if (dataCenter != null) {
            dataCenter.removeObserver(this);
        }
    }
}
