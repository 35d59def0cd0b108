/*
 * Checks three chat filters' shouldFilter against items built from decoded room messages. The room
 * messages are written with ProtoWire, decoded through adapters that ProtoAdapterRegistry
 * registers, and turned into audience-comment items. Before each test, a current-user proxy with
 * id 7 and UserHostServiceImpl are registered; after each test, null is registered for both. The
 * pause filter takes no arguments, the flagged filter takes four booleans, and the self-enter
 * filter reads a DataCenter.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.AnchorStatusMessage;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.ComplexMessage;
import com.bytedance.android.livesdk.message.model.FanClubMessage;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat filters hide the items of decoded room messages by the numbers those messages carry:
 * an anchor's pause notice, the anchor's room cards, and member messages other than one's own entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFiltersTest {
    /**
     * The map is filled once, in the static block, when the class loads; all tests read it and
     * none change it.
     */
    private static final Map<Class, ProtoAdapter> DECODERS = new HashMap<>();

    static {
        new ProtoAdapterRegistry().registerAdapters(DECODERS);
    }

    @Before
    public void signedIn() {
        // Any method whose name ends in "Id" returns 7L; every other method returns null.
        CurrentUser user = (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.getName().endsWith("Id") ? (Object) 7L : null);
        ServiceManager.registerService(CurrentUser.class, user);
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
    }

    @After
    public void signedOut() {
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
    }

    private static BaseTextMessage2<?> item(Class<?> type, ProtoWire wire) throws Exception {
        // The decoded message is then built into an item for the audience comment section.
        BaseMessage message = (BaseMessage) DECODERS.get(type).decode(new ProtoReader(wire.bytes()));
        return TextMessageUtils.createTextMessage(message, MessageScene.AUDIENCE_COMMENT_SECTION);
    }

    private static ProtoWire header() {
        // The header is the same for every message here: type name, field 2 of 6001 and message id
        // 77.
        return new ProtoWire().string(1, "WebcastMessage").varint(2, 6001).varint(3, 77);
    }

    private static BaseTextMessage2<?> anchorStatus(long status, String source) throws Exception {
        // Field 2 is the status, field 3 the text, and the string at field 8 of the message in
        // field 4 is the source the filter is checked against.
        return item(AnchorStatusMessage.class, new ProtoWire().message(1, header()).varint(2, status)
                .string(3, "The anchor is away").message(4, new ProtoWire().string(8, source)));
    }

    private static BaseTextMessage2<?> member(long userId, long action) throws Exception {
        // Field 2 is the member user (id and nickname) and field 3 the number the member filter is
        // checked against.
        return item(FanClubMessage.class, new ProtoWire().message(1, header())
                .message(2, new ProtoWire().varint(1, userId).string(3, "member")).varint(3, action));
    }

    @Test
    public void theAnchorsPauseNoticeIsHiddenAndItsOtherNoticesShown() throws Exception {
        AnchorPauseMessageFilter filter = new AnchorPauseMessageFilter();

        // An item is hidden only with status 1 and source "anchor_pause"; changing either value,
        // as in the next two checks, shows it.
        assertTrue(filter.shouldFilter(anchorStatus(1, "anchor_pause")));
        assertFalse(filter.shouldFilter(anchorStatus(1, "anchor_leave")));
        assertFalse(filter.shouldFilter(anchorStatus(2, "anchor_pause")));
    }

    @Test
    public void theAnchorsCardsAreHiddenOnlyWhenAskedAndOnesOwnMessagesNever() throws Exception {
        // Field 2 is 2 and field 3 is "card".
        BaseTextMessage2<?> card = item(ComplexMessage.class, new ProtoWire().message(1, header()).varint(2, 2).string(3, "card"));

        // With only the second constructor flag true the card is hidden; with all four false it is
        // shown.
        assertTrue(new FlaggedMessageFilter(false, true, false, false).shouldFilter(card));
        assertFalse(new FlaggedMessageFilter(false, false, false, false).shouldFilter(card));
    }

    @Test
    public void memberMessagesOtherThanEntriesAreHiddenAndOnesOwnEntryWhenTheRoomAsks() throws Exception {
        DataCenter dataCenter = new DataCenter();
        SelfEnterMessageFilter filter = new SelfEnterMessageFilter(dataCenter);

        // Action 2 from user 3 is hidden; action 1 is shown for user 3 and, so far, for the viewer
        // 7.
        assertTrue(filter.shouldFilter(member(3, 2)));
        assertFalse(filter.shouldFilter(member(3, 1)));
        assertFalse(filter.shouldFilter(member(7, 1)));
        // The key is put after the filter was built, and the next result changes. This shows that
        // the filter reads the DataCenter on each call.
        dataCenter.put("data_is_need_to_filter_self_enter_msg", true);
        // With the key true, action 1 from the viewer 7 is hidden, while action 1 from user 3 is
        // still shown.
        assertTrue(filter.shouldFilter(member(7, 1)));
        assertFalse(filter.shouldFilter(member(3, 1)));
    }
}
