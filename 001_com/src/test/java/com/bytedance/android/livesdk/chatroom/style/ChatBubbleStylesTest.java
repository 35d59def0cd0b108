/*
 * Checks how the live_chat_bubble_style value, written into SettingsCache as JSON, switches
 * ChatBubbleStyles between the classic look and numbered palettes. It also checks when
 * live_chat_bubble_min_lines takes effect. Each test gets a host context backed by the Robolectric
 * application, and tearDown resets the cache to an empty object and clears the context, so a style
 * set in one test never reaches the next.
 */
package com.bytedance.android.livesdk.chatroom.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatBubbleStylesTest {
    @Before
    public void setUp() {
        // Registered before every test and cleared again in tearDown.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() throws Exception {
        // An empty object brings back the default, under which isEnabled is false, as the first
        // assertion of the palette test relies on.
        SettingsCache.update(new JSONObject());
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theServersStyleChoosesThePaletteEachChannelIsDrawnIn() throws Exception {
        // With no style in the cache, the styles are off.
        assertFalse(ChatBubbleStyles.isEnabled());

        SettingsCache.update(new JSONObject("{\"live_chat_bubble_style\": 2}"));
        assertTrue(ChatBubbleStyles.isEnabled());
        ChatBubbleStyles.TextStyle chat = ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.CHAT, false);
        // the chat style takes the system colours (blue tint) at 15sp
        assertEquals(Color.parseColor("#D9F9FF"), chat.nameColor);
        assertEquals(15f, chat.textSize, 0f);
        assertEquals(Color.parseColor("#FFFFFF"),
                ChatBubbleStyles.getColors(ChatBubbleStyles.Channel.ENTER, true).secondaryColor);

        // Switching straight to style 1 replaces style 2's palette, with no reset in between.
        SettingsCache.update(new JSONObject("{\"live_chat_bubble_style\": 1}"));
        assertEquals(Color.parseColor("#FFB3BD"),
                ChatBubbleStyles.getBubbleColors(ChatBubbleStyles.Channel.GIFT, false).primaryColor);
        // a channel with one colour draws its text in that colour too
        assertEquals(Color.parseColor("#FFB3BD"),
                ChatBubbleStyles.getBubbleColors(ChatBubbleStyles.Channel.GIFT, false).secondaryColor);
    }

    @Test
    public void anUnknownStyleKeepsTheClassicLookAndNoMinimumLines() throws Exception {
        // 9 is not a style the class accepts, so the styles stay off, and the min-lines value of 2
        // is ignored along with them.
        SettingsCache.update(new JSONObject("{\"live_chat_bubble_style\": 9, \"live_chat_bubble_min_lines\": 2}"));
        assertFalse(ChatBubbleStyles.isEnabled());
        assertFalse(ChatBubbleStyles.hasCustomMinLines());

        // With an accepted style (3), the same min-lines value of 2 now takes effect.
        SettingsCache.update(new JSONObject("{\"live_chat_bubble_style\": 3, \"live_chat_bubble_min_lines\": 2}"));
        assertTrue(ChatBubbleStyles.hasCustomMinLines());
        assertEquals(2, ChatBubbleStyles.getCustomMinLines());
    }
}
