/*
 * Sends a voice comment through CommentPresenter in a room opened with LiveRoomFragmentTest
 * helpers, then checks the chat list's first row. That row must show the sender's name and the
 * length in seconds, and a click on it must post a ChatMessageEvent with the file path and the
 * length. The signed-in user is id 5, "viewer". After the test, the room helpers' noServices runs
 * and null is registered for the current user.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatMessageEvent;
import com.bytedance.android.livesdk.chatroom.presenter.CommentPresenter;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.CommonServiceImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdkapi.depend.live.CommonService;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The viewer's voice comment shows in the room's chat list as a voice row. */
@RunWith(RobolectricTestRunner.class)
public class AudioTextMessageViewHolderTest {
    @After
    public void signOut() {
        new LiveRoomFragmentTest().noServices();
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, null);
    }

    @Test
    public void aSentVoiceIsShownWithItsLengthAndATapOnItTellsTheRoomItsFile() throws Exception {
        CurrentUser me = new CurrentUser();
        me.setId(5);
        me.setNickName("viewer");
        // The user model is wrapped by LiveRoomFragmentTest.user before it is registered as the
        // current user.
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, LiveRoomFragmentTest.user(me));
        LiveRoomFragment roomScreen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7004, "chat", "anchor", 1));
        // the host's colours of the chat list's names
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(CommonService.class, new CommonServiceImpl.Provider());
        // A temporary file holding two bytes stands for the recorded voice; the test checks only
        // its path.
        File voice = File.createTempFile("voice", ".pcm");
        Files.write(voice.toPath(), new byte[]{1, 2});

        // 7500 is the voice length in milliseconds; it is shown as 7", not 8, so the half second
        // is dropped.
        new CommentPresenter(roomScreen.dataCenter).sendAudio(voice.getPath(), 7500, false);
        // Running the main looper's queued work lets the sent message reach the list.
        ShadowLooper.idleMainLooper();
        RecyclerView list = roomScreen.getView().findViewById(R.id.message_list_view);
        // The list is measured and laid out at 480×800 so that it creates its rows before
        // getChildAt is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        // The name is followed by a full-width colon.
        assertEquals("viewer：", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("7\"", ((TextView) row.findViewById(R.id.audio_duration_tv)).getText().toString());

        // The subscription is made before the click, so the event posted by performClick is
        // recorded.
        TestObserver<ChatMessageEvent> taps = EventBus.getInstance().register(ChatMessageEvent.class).test();
        row.findViewById(R.id.audio_view).performClick();
        taps.assertValueCount(1);
        // The event's sender holds the voice file's path, and its time holds the 7500 passed to
        // sendAudio.
        assertEquals(voice.getPath(), taps.values().get(0).getSender());
        assertEquals(7500, taps.values().get(0).getTime());
    }
}
