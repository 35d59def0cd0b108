/*
 * Checks that a MessageBadgeLayout built over a welcome chat line calls its prepareAsync callback
 * before prepareAsync returns when the line has no badge to wait for, and that drawing it lays out
 * the line's text. It is built with a supplier that returns null and the numbers 600 and 2. The
 * badge-v2 setting is switched on in each test. tearDown clears that setting and registers null
 * for the host context and current user.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.badge;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.message.model.WelcomeMessage;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chat line laid out ahead with its badges: once its text and badges are ready it is told done, then drawn. */
@RunWith(RobolectricTestRunner.class)
public class MessageBadgeLayoutTest {
    @After
    public void tearDown() {
        // The value set in the test is replaced with null, not false, so later tests see no value
        // set by this class.
        LiveSettingKeys.LIVE_COMMENT_MESSAGE_BADGE_V2_ENABLE.setValue(null);
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
    }

    @Test
    public void aLineWithoutBadgesIsDoneAtOnceAndLaysOutItsText() {
        LiveSettingKeys.LIVE_COMMENT_MESSAGE_BADGE_V2_ENABLE.setValue(true);
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        com.bytedance.android.live.base.model.user.CurrentUser viewer = new com.bytedance.android.live.base.model.user.CurrentUser();
        viewer.setId(7);
        // Only getCurrentUser is answered; it returns a user model with id 7.
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> "getCurrentUser".equals(method.getName()) ? viewer : null));
        WelcomeMessage welcome = new WelcomeMessage();
        welcome.user = new User();
        welcome.user.setId(12);
        welcome.user.setNickName("amy");
        welcome.memberInfo = new WelcomeMessage.MemberInfo();
        welcome.memberInfo.id = 8;
        BaseTextMessage2 line = TextMessageUtils.createTextMessage(welcome, MessageScene.AUDIENCE_COMMENT_SECTION);
        // The supplier returns null and is passed as a lambda; 600 is also the width of the canvas
        // drawn on below.
        MessageBadgeLayout layout = new MessageBadgeLayout(line, () -> null, 600, 2);
        // The count is held in a one-element array, because a lambda can only capture an
        // effectively final local.
        int[] done = new int[1];

        layout.prepareAsync(() -> done[0]++);
        // A count of 1 right after the call means the callback ran once, before prepareAsync
        // returned.
        assertEquals(1, done[0]);

        // Draws onto a 600×200 ARGB_8888 bitmap canvas.
        layout.draw(new Canvas(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)));
        assertEquals("amy [VIP] entered, member No. 8", layout.layout.getText().toString());
        // Both layout fields hold the same text after draw.
        assertEquals("amy [VIP] entered, member No. 8", layout.layout2.getText().toString());
    }

    @Test
    public void aLineFromAUserWithOnlyMediaBadgesOutsideAMediaRoomIsDoneAtOnce() {
        LiveSettingKeys.LIVE_COMMENT_MESSAGE_BADGE_V2_ENABLE.setValue(true);
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        // The user returned here has no id set, and a new one is returned on each call.
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> "getCurrentUser".equals(method.getName())
                        ? new com.bytedance.android.live.base.model.user.CurrentUser() : null));
        WelcomeMessage welcome = new WelcomeMessage();
        welcome.user = new User();
        // No user id is set on the welcome's user either.
        welcome.user.setNickName("amy");
        // a media account's badges, and no other badge list: the room is no media room
        welcome.user.mediaBadgeImageList = new ArrayList<>(Collections.singletonList(
                new ImageModel("media", Collections.singletonList("http://localhost/media.png"))));
        welcome.memberInfo = new WelcomeMessage.MemberInfo();
        int[] done = new int[1];

        // The layout is built and prepared in one expression; the callback still runs once before
        // prepareAsync returns, so media badges alone do not hold it back here.
        new MessageBadgeLayout(TextMessageUtils.createTextMessage(welcome, MessageScene.AUDIENCE_COMMENT_SECTION), () -> null, 600, 2)
                .prepareAsync(() -> done[0]++);
        assertEquals(1, done[0]);
    }
}
