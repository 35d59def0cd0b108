/*
 * Drives the MessageFilterManager singleton through the two consumers that receive the filter
 * config request. ConfigResponseConsumer stores the response data and sets the config live data to
 * true; LoadErrorConsumer sets it to false and leaves the stored config in place. count() reads
 * the stored config object itself, so changing that object's settings after it is loaded changes
 * the count without another load. Because the manager is a singleton, whatever this test leaves in
 * it stays for later code in the same process.
 */
package com.bytedance.android.live.broadcast.filter.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.broadcast.filter.message.entry.ConfigResponseConsumer;
import com.bytedance.android.live.broadcast.filter.message.entry.LoadErrorConsumer;
import com.bytedance.android.live.broadcast.filter.message.model.ChatFilterSetting;
import com.bytedance.android.live.broadcast.filter.message.model.GiftFilterSetting;
import com.bytedance.android.live.broadcast.filter.message.model.MsgFilterConfig;
import com.bytedance.android.live.network.response.ApiResponse2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's message filter as loaded from the server, and how many of its filters are on. */
@RunWith(RobolectricTestRunner.class)
public class MessageFilterManagerTest {
    @Test
    public void aLoadedFilterIsKeptAndItsActiveFiltersCounted() {
        MsgFilterConfig config = new MsgFilterConfig();
        ChatFilterSetting chat = new ChatFilterSetting();
        // A consume total of 100 and fans-only turned on make two active filters, so count()
        // returns 2.
        chat.setConsumeTotal(100);
        chat.setOnlySeeFans(true);
        config.setChatFilterSetting(chat);
        ApiResponse2<MsgFilterConfig> response = new ApiResponse2<>();
        response.data = config;

        ConfigResponseConsumer.INSTANCE.accept(response);
        MessageFilterManager manager = MessageFilterManager.getInstance();
        assertSame(config, manager.getFilterConfig());
        assertTrue(manager.getConfigLiveData().getValue());
        assertEquals(2, manager.count());

        // After these changes three settings are active (consume total, user level and gift
        // amount), and fans-only is off, so the count rises only from 2 to 3.
        GiftFilterSetting gift = new GiftFilterSetting();
        gift.setGiftAmount(10);
        config.setGiftFilterSetting(gift);
        chat.setUserLevel(3);
        chat.setOnlySeeFans(false);
        assertEquals(3, manager.count());

        // a failed reload keeps the filter that was loaded
        LoadErrorConsumer.INSTANCE.accept(new RuntimeException("offline"));
        assertFalse(manager.getConfigLiveData().getValue());
        assertSame(config, manager.getConfig());

        // The same response sent again with null data leaves no filter to count, so count() falls
        // to 0.
        response.data = null;
        ConfigResponseConsumer.INSTANCE.accept(response);
        assertEquals(0, manager.count());
    }
}
