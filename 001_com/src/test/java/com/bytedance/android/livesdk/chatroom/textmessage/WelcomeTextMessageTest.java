/*
 * Checks the chat line of a welcome for member number 8 and a Payload event that the line posts on
 * the event bus. The line reads "amy [VIP] entered, member No. 8" whoever the member is. The
 * Payload, which carries the member text, is posted only once the welcome's user id matches the
 * current user's id, 7. Before the test, the current user and the host context are registered;
 * tearDown registers null for both.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.bind;
import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.message.model.WelcomeMessage;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member's welcome in the chat list: the member's name and number; the member alone is told its text. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTextMessageTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void aMembersWelcomeShowsItsNumberAndTellsTheMemberAlone() {
        com.bytedance.android.live.base.model.user.CurrentUser viewer = new com.bytedance.android.live.base.model.user.CurrentUser();
        viewer.setId(7);
        // Only getCurrentUser is answered, returning a user model with id 7; every other method
        // returns null.
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> "getCurrentUser".equals(method.getName()) ? viewer : null));
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        WelcomeMessage welcome = new WelcomeMessage();
        welcome.user = new User();
        welcome.user.setId(12);
        welcome.user.setNickName("amy");
        welcome.memberInfo = new WelcomeMessage.MemberInfo();
        welcome.memberInfo.id = 8;
        // This text never appears in the chat line; it is only what the Payload carries.
        welcome.memberInfo.text = "Welcome back, member 8";
        // The subscription is made before binding, so a Payload posted during bind is recorded.
        TestObserver<WelcomeTextMessage.Payload> told = EventBus.getInstance().register(WelcomeTextMessage.Payload.class).test();

        assertEquals("amy [VIP] entered, member No. 8",
                bind(TextMessageUtils.createTextMessage(welcome, MessageScene.AUDIENCE_COMMENT_SECTION)).getText().toString());
        // User 12 is not the viewer, so no Payload is posted.
        assertEquals(0, told.valueCount());

        // The same message is reused with the viewer's id 7; a fresh item is built and bound, and
        // only then is the member text posted.
        welcome.user.setId(7);
        bind(TextMessageUtils.createTextMessage(welcome, MessageScene.AUDIENCE_COMMENT_SECTION));
        assertEquals("Welcome back, member 8", told.values().get(0).text);
    }
}
