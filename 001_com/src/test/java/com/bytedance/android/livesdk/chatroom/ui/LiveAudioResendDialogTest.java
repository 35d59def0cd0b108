package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.AudioEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.AudioCommentWidget;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.rxbus.EventBus;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A failed voice comment's indicator in the chat list offers the voice again; resend sends it once, cancel sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioResendDialogTest {
    private GiftRoomFixtures room;
    private final List<IMessage> chat = new ArrayList<>();

    @After
    public void closeRoom() {
        room.tearDown();
    }

    private Dialog offer() throws Exception {
        room = new GiftRoomFixtures();
        GiftRoomFixtures.RoomMessages messages = new GiftRoomFixtures.RoomMessages();
        messages.addMessageListener(new ChatTextMessage().getIntType(), chat::add);
        room.dataCenter.put("data_message_manager", messages);
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, AudioCommentWidget.class);
        File voice = File.createTempFile("voice", ".pcm");
        Files.write(voice.toPath(), new byte[]{1, 2});
        EventBus.getInstance().post(new AudioEvent(voice.getPath(), 3000));
        GiftRoomFixtures.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LiveAudioResendDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void resendSendsTheFailedVoiceAgainOnce() throws Exception {
        Dialog dialog = offer();
        dialog.findViewById(R.id.audio_resend_dialog_resend).performClick();
        dialog.findViewById(R.id.audio_resend_dialog_resend).performClick();
        assertEquals(1, chat.size());
        assertEquals("Voice comment, 3 s", ((ChatTextMessage) chat.get(0)).content);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelSendsNothing() throws Exception {
        Dialog dialog = offer();
        dialog.findViewById(R.id.audio_resend_dialog_cancel).performClick();
        assertTrue(chat.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
