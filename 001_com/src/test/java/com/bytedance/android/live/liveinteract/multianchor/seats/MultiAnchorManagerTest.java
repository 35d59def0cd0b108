/*
 * Feeds LinkerMessage objects straight into MultiAnchorManager.onMessage and checks what follows.
 * An enter message lists its anchors for the listeners and for getUser. A leave message shows a
 * toast that names the anchor who left. A message with another scene produces no update. A host
 * context backed by the Robolectric application is registered before the manager is built. The
 * listener turns each onGuestsUpdated call into one string of nicknames, so both the number of
 * updates and the order of the names are checked.
 */
package com.bytedance.android.live.liveinteract.multianchor.seats;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.message.model.LinkerMessage;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerEnterContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerLeaveContent;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The anchors linked with this one follow the room's LINKER messages. */
@RunWith(RobolectricTestRunner.class)
public class MultiAnchorManagerTest {
    /**
     * Every anchor built here has linkStatus 2; only the id and the nickname vary.
     */
    private static AnchorLinkUser anchor(long id, String name) {
        User user = new User();
        user.id = id;
        user.setNickName(name);
        AnchorLinkUser link = new AnchorLinkUser();
        link.user = user;
        link.linkStatus = 2;
        return link;
    }

    @Test
    public void anchorsWhoEnterAreListedAndOneWhoLeavesIsToldOfOtherScenesAreIgnored() {
        // The registration is global and this test does not undo it.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        MultiAnchorManager manager = new MultiAnchorManager(new DataCenter());
        List<String> updates = new ArrayList<>();
        // The adapter lets the test override only onGuestsUpdated.
        manager.addListener(new LinkMicManager.GenericListenerAdapter<AnchorLinkUser>() {
            @Override
            public void onGuestsUpdated(List<AnchorLinkUser> list) {
                // For example, a list holding Ann and Bo becomes "anchors Ann Bo".
                StringBuilder names = new StringBuilder("anchors");
                for (AnchorLinkUser link : list) {
                    names.append(' ').append(link.user.getNickName());
                }
                updates.add(names.toString());
            }
        });

        LinkerMessage enter = new LinkerMessage();
        enter.scene = 2;
        enter.messageType = 6;
        enter.enter = new LinkerEnterContent();
        // The List.of values are wrapped in an ArrayList, so the manager receives a mutable list.
        enter.enter.linkedUsers = new ArrayList<>(List.of(anchor(11, "Ann"), anchor(12, "Bo")));
        manager.onMessage(enter);
        assertEquals(List.of("anchors Ann Bo"), updates);
        // getUser finds Bo by user id 12 among the anchors that entered.
        assertEquals("Bo", manager.getUser(12).getNickName());
        // The count is 2 after two anchors have entered.
        assertEquals(2, manager.refreshLinkCount());

        LinkerMessage leave = new LinkerMessage();
        // The leave uses scene 7 while the enter used scene 2; the toast below shows that the
        // manager handles both scenes.
        leave.scene = 7;
        leave.messageType = 7;
        leave.leave = new LinkerLeaveContent();
        leave.leave.userId = 12;
        manager.onMessage(leave);
        // The nickname is found from userId 12 among the anchors that entered.
        assertEquals("Bo disconnected", ShadowToast.getTextOfLatestToast());

        // a message of an audience link is not the anchors'
        LinkerMessage other = new LinkerMessage();
        other.scene = 1;
        other.messageType = 6;
        other.enter = new LinkerEnterContent();
        other.enter.linkedUsers = new ArrayList<>();
        manager.onMessage(other);
        assertEquals(1, updates.size());
    }
}
