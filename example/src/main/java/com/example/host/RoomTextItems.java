package com.example.host;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.message.model.AnchorStatusMessage;
import com.bytedance.android.livesdk.message.model.AudioChatMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;

/**
 * Room messages as the server sends them (a gift, the anchor's pause notice, a viewer's voice comment)
 * handed to the open room: its chat list makes their rows (the pause notice has none).
 */
final class RoomTextItems {
    private RoomTextItems() {
    }

    /** What the open room's chat list shows after a gift, the anchor's pause notice and a voice comment. */
    static String show(LiveRoomFragment room, Runnable idle) {
        User sender = new User();
        sender.setId(3);
        sender.setNickName("Ann");
        GiftMessage3 gift = new GiftMessage3();
        gift.user = sender;
        gift.content = "Ann: sent a Rose";
        AnchorStatusMessage pause = new AnchorStatusMessage();
        pause.count = 1;
        pause.text = "The anchor will be right back";
        pause.body = new AnchorStatusMessage.RoomMessageBodyBuilder();
        pause.body.extraInfo = "anchor_pause";
        AudioChatMessage voice = new AudioChatMessage();
        voice.user = sender;
        voice.audioPath = "voice.pcm";
        voice.duration = 7500;
        int before = room.interactionFragment.textMessageWidget.messageAdapter.getItemCount();
        room.messageManager.insertMessage(gift);
        room.messageManager.insertMessage(pause);
        room.messageManager.insertMessage(voice);
        idle.run();
        RecyclerView chat = room.interactionFragment.textMessageWidget.recyclerView;
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1920);
        StringBuilder rows = new StringBuilder();
        for (int i = before; i < chat.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = chat.findViewHolderForAdapterPosition(i);
            TextView text = row == null ? null : row.itemView.findViewById(com.bytedance.android.livesdk.R.id.ttlive_text_message);
            rows.append(rows.length() == 0 ? "" : ", ").append('"').append(text == null ? row == null ? "" : row.getClass().getSimpleName() : text.getText()).append('"');
        }
        return "a gift, the anchor's pause notice and a voice comment handed to the room: its chat list adds " + rows;
    }
}
