/*
 * Checks how MultiAnchorLinkPresenter and MultiAnchorControlPresenter react to link messages
 * passed through a real MessageManager. LinkView records each view callback as a string in
 * `shown`, and each test compares the whole list. room() puts a room with id 9500 and owner 31
 * into the view's DataCenter, along with the anchor flag and the started message manager.
 * deliver() inserts a message and drains the main looper, so the presenters' handlers have run
 * before the next step. LinkCrossRoomDataHolder is a process-wide singleton that the tests and
 * presenters both read and write, so tearDown resets it and releases the manager.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.message.LinkSignalMessage;
import com.bytedance.android.livesdk.message.model.LinkMicSignalMessage;
import com.bytedance.android.livesdk.message.model.LinkerMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerLeaveContent;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.MessageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableTransformer;

/** The multi-anchor link view follows the room's link messages: the anchors' microphones, the link's end, the audience's link id. */
@RunWith(RobolectricTestRunner.class)
public class MultiAnchorLinkPresenterTest {
    /** The room's multi-anchor link widget as its presenters see it. */
    private static final class LinkView implements IMultiAnchorLinkView, IMultiAnchorControlView {
        /**
         * The presenters find the room, the anchor flag and the message manager here, under the
         * keys that room() puts.
         */
        final DataCenter dataCenter = new DataCenter();
        /**
         * Callbacks are recorded in arrival order, and the assertions compare the whole list, so
         * one extra or reordered callback fails the test.
         */
        final List<String> shown = new ArrayList<>();

        @Override public DataCenter getDataCenter() { return dataCenter; }
        @NonNull @Override public Lifecycle getLifecycle() { return new LifecycleRegistry(this); }
        /**
         * Passes each stream through unchanged, so no subscription is tied to the view's
         * lifecycle.
         */
        @Override public <T> ObservableTransformer<T, T> getAutoUnbindTransformer() { return upstream -> upstream; }
        @Override public void setUserMicState(String userId, boolean isMicOn) { shown.add("mic " + userId + (isMicOn ? " on" : " off")); }
        /**
         * The task argument is dropped and only the call is recorded.
         */
        @Override public void hideLinkView(Runnable task) { shown.add("hidden"); }
        /**
         * Records the link id as the singleton holds it at the moment of the call, so an entry
         * such as "link 91" shows that the id was stored before the view updated.
         */
        @Override public void updateView() { shown.add("link " + LinkCrossRoomDataHolder.inst().mLinkId); }
    }

    /**
     * JUnit builds a new test instance for each test, so each test gets its own manager, whose
     * room id 9500 matches the room that room() builds.
     */
    private final MessageManager messages = new MessageManager(9500);

    private LinkView room(boolean anchor) {
        Room room = new Room();
        room.setId(9500);
        User owner = new User();
        owner.id = 31;
        room.setOwner(owner);
        room.init();
        LinkView view = new LinkView();
        view.dataCenter.put("data_room", room);
        view.dataCenter.put("data_is_anchor", anchor);
        view.dataCenter.put("data_message_manager", messages);
        // The manager is started before any presenter loads, and every later deliver() call goes
        // through it.
        messages.startMessage();
        return view;
    }

    private void deliver(Object message) {
        // The parameter is Object so that LinkMicSignalMessage and LinkerMessage can both be
        // passed; any other type fails this cast with ClassCastException.
        messages.insertMessage((com.ss.ugc.live.sdk.message.data.IMessage) message);
        // Runs every task posted to the main looper, so the resulting callbacks are already in
        // `shown` when the next line runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Releases the manager and resets the singleton, so a link id set in one test cannot leak
        // into the next.
        messages.release();
        LinkCrossRoomDataHolder.inst().reset();
    }

    @Test
    public void theAnchorSeesAnotherAnchorsMicrophoneAndTheLinkEnding() {
        LinkView view = room(true);
        MultiAnchorLinkPresenter presenter = new MultiAnchorLinkPresenter();
        presenter.onLoad(view);
        // Set after onLoad and before the end messages; only an end whose linkMsgId equals 88 is
        // expected to hide the view.
        LinkCrossRoomDataHolder.inst().mLinkId = 88;

        LinkMicSignalMessage on = new LinkMicSignalMessage();
        on.signal = new LinkSignalMessage();
        // The assertion below expects this signal type to produce "mic 202 on" and the 100101
        // message to produce "mic 202 off".
        on.signal.signalType = 100102;
        on.signal.fromUserId = "202";
        deliver(on);
        LinkMicSignalMessage off = new LinkMicSignalMessage();
        off.signal = new LinkSignalMessage();
        off.signal.signalType = 100101;
        off.signal.fromUserId = "202";
        deliver(off);
        // the end of another link is not this one's
        LinkerMessage otherEnd = new LinkerMessage();
        otherEnd.scene = 7;
        otherEnd.messageType = 2;
        otherEnd.linkMsgId = 87;
        // Differs from the next message only in linkMsgId, 87 against 88, so the single "hidden"
        // entry shows that the link id alone decides.
        deliver(otherEnd);
        LinkerMessage end = new LinkerMessage();
        end.scene = 7;
        end.messageType = 2;
        end.linkMsgId = 88;
        deliver(end);
        assertEquals(List.of("mic 202 on", "mic 202 off", "hidden"), view.shown);
        // Unloaded before tearDown releases the message manager.
        presenter.onUnload();
    }

    @Test
    public void aViewerFollowsTheLinkIdAndSeesTheLinkEndWhenTheOwnerLeaves() {
        LinkView view = room(false);
        // The room is read back from the DataCenter, so the control presenter gets the same
        // instance, whose owner is 31.
        Room room = view.dataCenter.get("data_room");
        MultiAnchorLinkPresenter link = new MultiAnchorLinkPresenter();
        link.onLoad(view);
        MultiAnchorControlPresenter control = new MultiAnchorControlPresenter(room);
        // Both presenters share one view, so the callbacks of both land in the same `shown` list.
        control.onLoad(view);

        LinkerMessage entered = new LinkerMessage();
        entered.scene = 7;
        entered.messageType = 6;
        entered.linkMsgId = 91;
        deliver(entered);
        // The enter message with id 91 has stored that id in the singleton, which is why the list
        // later starts with "link 91".
        assertEquals(91, LinkCrossRoomDataHolder.inst().mLinkId);
        // a guest leaving is not the owner
        LinkerMessage guestLeft = new LinkerMessage();
        guestLeft.scene = 7;
        guestLeft.messageType = 7;
        guestLeft.leave = new LinkerLeaveContent();
        guestLeft.leave.userId = 202;
        // User 202 is not the owner, 31, so nothing is recorded here; only the leave of user 31
        // adds "hidden".
        deliver(guestLeft);
        LinkerMessage ownerLeft = new LinkerMessage();
        ownerLeft.scene = 7;
        ownerLeft.messageType = 7;
        ownerLeft.leave = new LinkerLeaveContent();
        ownerLeft.leave.userId = 31;
        deliver(ownerLeft);
        assertEquals(List.of("link 91", "hidden"), view.shown);
        // The presenters are unloaded in reverse order of loading.
        control.onUnload();
        link.onUnload();
    }
}
