package com.bytedance.android.livesdk.chatroom.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdk.utils.MessageManagerHolder;
import com.ss.ugc.live.sdk.message.MessageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserMessageCounterTest {
    private final MessageManager manager = new MessageManager(7032);

    @After
    public void noRoom() {
        MessageManagerHolder.clear(manager);
    }

    @Test
    public void theAnchorsOwnGiftIsNotCountedWhileTheDebugCountIsOff() {
        MessageManagerHolder.setMessageManager(manager);
        UserMessageCounter counter = new UserMessageCounter();
        counter.anchorId = 1001;
        List<Long> told = new ArrayList<>();
        counter.listeners.add((type, count) -> told.add(count));
        GiftMessage3 gift = new GiftMessage3();
        gift.user = new User();
        gift.user.setId(1001);

        counter.onMessage(gift);
        assertFalse(UserMessageCounter.isEnabled());
        assertEquals(0, counter.giftCount);
        assertTrue(told.isEmpty());
    }
}
