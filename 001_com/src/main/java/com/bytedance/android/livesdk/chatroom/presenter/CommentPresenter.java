package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import java.io.File;

/**
 * Sends the viewer's comments into the room, as the layer's text comment goes: through the room's
 * message manager ("data_message_manager"), so that the comment shows in the chat list at once.
 */
public class CommentPresenter {
    private final DataCenter dataCenter;

    public CommentPresenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    /**
     * The signed-in viewer's voice comment, recorded to {@code audioPath} and {@code duration} ms
     * long; {@code resend} is a failed voice sent again from its resend dialog. A missing file, or no
     * signed-in viewer or message manager, sends nothing. Returns whether it was sent.
     */
    public boolean sendAudio(String audioPath, long duration, boolean resend) {
        CurrentUser users = ServiceManager.getService(CurrentUser.class);
        User me = users != null ? users.getCurUser() : null;
        IMessageManager messages = dataCenter == null ? null : dataCenter.get("data_message_manager", (IMessageManager) null);
        if (me == null || messages == null || audioPath == null || !new File(audioPath).isFile()) {
            return false;
        }
        ChatTextMessage chat = new ChatTextMessage();
        chat.user = me;
        chat.content = ResUtil.getString(R.string.ttlive_audio_comment_sent, Math.max(1L, duration / 1000));
        messages.insertMessage(chat, true);
        return true;
    }
}
