/*
 * Checks that the hashtag button hands the room to the host's hashtag picker and takes back what
 * is picked. A dynamic proxy stands in for IHostBusiness: it records the MessageBundle sent to
 * selectHashTag and drives the callback through show, select and dismiss inside that same call.
 * After one click the test expects exactly one request, the picked MessageInfo itself on
 * cmd_update_live_challenge, and its text as the data center's hash tag use info.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.depend.hashtag.SelectHashTagCallback;
import com.bytedance.android.livehostapi.business.depend.message.MessageBundle;
import com.bytedance.android.livehostapi.business.depend.message.MessageInfo;
import com.bytedance.android.livesdk.performance.LivePerformanceManager;
import com.bytedance.android.livesdkapi.depend.model.live.HashTagUseInfo;
import com.bytedance.android.livesdkapi.service.PerformanceManagerKey;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The anchor's hashtag button: the host's list opens for the room, and the picked hashtag becomes the room's. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeListenerTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostBusiness.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, null);
        ServiceManager.registerService(PerformanceManagerKey.class, null);
    }

    @Test
    public void thePickedHashtagBecomesTheRooms() {
        // The fourth argument is the text that the last assertion expects to find on the room's
        // hash tag use info.
        MessageInfo picked = new MessageInfo("42", "snow", true, "#snow");
        List<MessageBundle> asked = new ArrayList<>();
        // The proxy answers every call with null, which is fine for void and object returns; a
        // method with a primitive return would throw NullPointerException when the null is
        // unboxed.
        ServiceManager.registerService(IHostBusiness.class, (IHostBusiness) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHostBusiness.class}, (proxy, method, args) -> {
                    if (method.getName().equals("selectHashTag")) {
                        // Positions follow selectHashTag's parameters: the bundle is the second,
                        // the callback the third.
                        asked.add((MessageBundle) args[1]);
                        SelectHashTagCallback callback = (SelectHashTagCallback) args[2];
                        // The callback runs synchronously inside the click, so the assertions need
                        // no looper idling.
                        callback.onShow();
                        callback.onSelect(picked);
                        callback.onDismiss();
                    }
                    return null;
                }));
        // The user, the user host service and the performance manager are registered before the
        // click, and tearDown registers null for each of them.
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, com.bytedance.android.livesdk.LiveRoomFragmentTest.user(null));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        ServiceManager.registerService(PerformanceManagerKey.class, new LivePerformanceManager());
        DataCenter dataCenter = new DataCenter();
        // The room id is stored as a long; the same key holding an int would box to Integer, which
        // cannot be cast to Long.
        dataCenter.put("data_room_id", 7006L);
        ChallengeListener button = new ChallengeListener();
        View view = new View(RuntimeEnvironment.getApplication());
        // Binding first gives the listener the data center it writes the picked hashtag into.
        button.bindView(view, dataCenter);

        button.onClick(view);
        assertEquals(1, asked.size());
        assertSame(picked, dataCenter.get("cmd_update_live_challenge"));
        assertEquals("#snow", dataCenter.<HashTagUseInfo>get("data_hash_tag_use_info").getHashTagText());
    }
}
