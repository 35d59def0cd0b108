package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.ui.LiveAudioCommentDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarAudioCommentBehavior;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.ss.ugc.live.sdk.message.data.IMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The viewer's voice comment: the toolbar's audio comment button opens the recorder, and a held voice is sent to the chat list. */
@RunWith(RobolectricTestRunner.class)
public class AudioCommentWidgetTest {
    private GiftRoomFixtures room;
    private final List<IMessage> chat = new ArrayList<>();
    private AudioCommentWidget widget;
    private ToolbarAudioCommentBehavior behavior;
    private final TestScheduler timers = new TestScheduler();

    @Before
    public void openRoom() throws Exception {
        room = new GiftRoomFixtures();
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        GiftRoomFixtures.RoomMessages messages = new GiftRoomFixtures.RoomMessages();
        messages.addMessageListener(new ChatTextMessage().getIntType(), chat::add);
        room.dataCenter.put("data_message_manager", messages);
        widget = room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, AudioCommentWidget.class);
        behavior = new ToolbarAudioCommentBehavior(room.activity);
    }

    @After
    public void closeRoom() {
        room.tearDown();
    }

    private View openRecorder() {
        View button = new FrameLayout(room.activity);
        behavior.bindView(button, room.dataCenter);
        behavior.onClick(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof LiveAudioCommentDialog ? dialog.findViewById(R.id.audio_comment_hold) : null;
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void aHeldVoiceShowsItsWaveAndIsSentToTheChatList() {
        View hold = openRecorder();
        touch(hold, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, widget.commentView.getVisibility());
        widget.onAudioData(new short[]{1200, -20000, 3000});
        GiftRoomFixtures.idle();
        assertTrue(widget.commentView.isRunning());

        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        touch(hold, MotionEvent.ACTION_UP);
        assertEquals(1, chat.size());
        assertEquals("Voice comment, 2 s", ((ChatTextMessage) chat.get(0)).content);
        GiftRoomFixtures.idle();
        assertEquals(View.GONE, widget.commentView.getVisibility());
    }

    @Test
    public void aVoiceUnderASecondIsDroppedWithAHintThatGoesAway() {
        View hold = openRecorder();
        touch(hold, MotionEvent.ACTION_DOWN);
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        touch(hold, MotionEvent.ACTION_UP);
        assertTrue(chat.isEmpty());
        assertTrue(widget.getPopup().isShowing());
        timers.advanceTimeBy(2, TimeUnit.SECONDS);
        assertFalse(widget.getPopup().isShowing());
    }

    @Test
    public void whileLinkedTheButtonToastsWhyAndOpensNoRecorder() {
        room.dataCenter.put("data_link_state", 8);
        assertNull(openRecorder());
        assertEquals("Voice comments are off: you are linked with the anchor", ShadowToast.getTextOfLatestToast());
    }
}
