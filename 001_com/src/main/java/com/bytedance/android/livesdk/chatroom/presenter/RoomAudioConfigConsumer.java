/*
 * Writes the room's audio-chat configuration from an ApiResponse2 into the presenter's DataCenter
 * under two keys: one for whether audio comments are enabled and one for whether they auto play.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.AudioChatConfig;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomAudioConfigConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final RoomAudioPresenter presenter;

    RoomAudioConfigConsumer(RoomAudioPresenter roomAudioPresenter) {
        this.presenter = roomAudioPresenter;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20204).isSupported) {
            RoomAudioPresenter roomAudioPresenter = this.presenter;
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{apiResponse2}, roomAudioPresenter, RoomAudioPresenter.quickRedirect, false, 20225).isSupported) {
                DataCenter dataCenter = roomAudioPresenter.dataCenter;
                // Starts true and is cleared only by the check below.
                boolean autoPlay = true;
                // The enable flag is copied straight from allowAudioChat, with no dependence on
                // audio mode.
                dataCenter.put("data_room_audio_comment_enable", Boolean.valueOf(((AudioChatConfig) apiResponse2.data).allowAudioChat));
                DataCenter dataCenter2 = roomAudioPresenter.dataCenter;
                // Auto play stays true only when the config asks for it and the presenter is not
                // in audio mode; isAudioMode true, or autoPlay false, gives false.
                if (roomAudioPresenter.isAudioMode || !((AudioChatConfig) apiResponse2.data).autoPlay) {
                    autoPlay = false;
                }
                dataCenter2.put("data_room_audio_comment_auto_play", Boolean.valueOf(autoPlay));
            }
        }
    }
}
