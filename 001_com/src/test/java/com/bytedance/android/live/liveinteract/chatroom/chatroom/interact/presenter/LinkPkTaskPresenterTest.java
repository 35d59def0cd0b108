/*
 * Checks that the PK task presenter holds link messages in the data center until the banner page
 * signals it is ready, and then sends them to the page as JSON. The Banner stub exposes a
 * readiness flag and records each JSON string it gets and its visibility. Readiness and visibility
 * both arrive as EventBus events. The presenter is created once per test instance and unloaded in
 * teardown.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.android.live.browser.jsbridge.event.LinkPkTaskEvent;
import com.bytedance.android.live.browser.jsbridge.event.VisibilityEvent;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.message.CommonMessageData;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableTransformer;

/** The PK task banner gets the room's link messages, held back until its page says it is ready. */
@RunWith(RobolectricTestRunner.class)
public class LinkPkTaskPresenterTest {
    private static final class Banner implements LinkPkTaskPresenter.IView {
        final DataCenter dataCenter = new DataCenter();
        final List<String> received = new ArrayList<>();
        /**
         * Read through isBannerReady, which decides whether a message is sent at once or queued.
         */
        boolean ready;
        boolean visible;

        @Override public DataCenter getDataCenter() { return dataCenter; }
        @NonNull @Override public Lifecycle getLifecycle() { return new LifecycleRegistry(this); }
        /**
         * Identity transformer, so the presenter's subscriptions are not bound to a lifecycle.
         */
        @Override public <T> ObservableTransformer<T, T> getAutoUnbindTransformer() { return upstream -> upstream; }
        @Override public boolean isBannerReady() { return ready; }
        @Override public void sendToBanner(String json) { received.add(json); }
        @Override public void setBannerVisible(boolean visible) { this.visible = visible; }
    }

    private final LinkPkTaskPresenter presenter = new LinkPkTaskPresenter();

    @After
    public void tearDown() {
        presenter.onUnload();
    }

    @Test
    public void linkMessagesWaitForTheBannerPageAndThenReachIt() {
        LinkTestRoom.Messages messages = new LinkTestRoom.Messages();
        Banner banner = new Banner();
        banner.dataCenter.put("data_message_manager", messages);
        // Attaching the banner hooks the presenter to the fake message manager stored just above.
        presenter.onLoad(banner);
        LinkMessage2 link = new LinkMessage2();
        // The message needs a base with an id. The JSON sent later is checked for 4242.
        link.baseMessage = new CommonMessageData();
        link.baseMessage.messageId = 4242;
        link.title = "task";

        messages.push(link);
        // While the page is not ready, the message is queued in the data center under
        // "data_banner_pending_data" and nothing is sent.
        List<String> pending = banner.dataCenter.get("data_banner_pending_data");
        assertEquals(1, pending.size());
        assertTrue(banner.received.isEmpty());

        // The ready event flushes the queue: exactly one JSON holding the title and the id, after
        // which the pending list is empty.
        EventBus.getInstance().post(new LinkPkTaskEvent());
        assertEquals(1, banner.received.size());
        assertTrue(banner.received.get(0), banner.received.get(0).contains("\"title\":\"task\"") && banner.received.get(0).contains("4242"));
        assertTrue(((List<?>) banner.dataCenter.get("data_banner_pending_data")).isEmpty());

        // once ready, a message goes straight to the page; the page's visibility bridge shows it
        banner.ready = true;
        // The same message object is pushed again and still sent, since received grows to 2.
        messages.push(link);
        EventBus.getInstance().post(new VisibilityEvent(1));
        assertEquals(2, banner.received.size());
        assertTrue(banner.visible);
    }
}
