/*
 * Tests two live items of the host's share panel. The VIP chat item takes its label from
 * bindLabel. On click, it hands the room's page link to the registered LinkRouter and reports
 * "vip_im"/"link" to its ShareCallback, and it still reports when there is no link. The refresh
 * item calls its callback's onReady on click.
 */
package com.ss.android.ugc.aweme.live.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.depend.defaults.DefaultCallback;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;
import com.bytedance.android.livesdkapi.service.LinkRouter;
import com.ss.android.ugc.aweme.sharer.ui.SharePackage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The live items of the host's share panel: the VIP chat opens the room's page link, the refresh item tells its callback. */
@RunWith(RobolectricTestRunner.class)
public class LiveShareItemsTest {
    @After
    public void tearDown() {
        // Removes the recording router registered by the first test.
        ServiceManager.registerService(LinkRouter.class, null);
    }

    @Test
    public void theVipChatItemOpensThePageLinkAndTellsTheShare() {
        List<Uri> opened = new ArrayList<>();
        // The proxy records the second argument of each handleSchema call as a Uri and answers
        // null to every method.
        ServiceManager.registerService(LinkRouter.class, (LinkRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LinkRouter.class}, (p, m, a) -> {
                    if (m.getName().equals("handleSchema")) {
                        opened.add((Uri) a[1]);
                    }
                    return null;
                }));
        List<String> told = new ArrayList<>();
        ShareCallback callback = new ShareCallback() {
            @Override
            public void onShared(String platform, String action) {
                told.add(platform + "/" + action);
            }
        };
        // The page token is the link the VIP chat item is expected to open.
        RoomPayload room = RoomPayload.newBuilder().setPageToken("sslocal://webcast_vip_im?room_id=5").build();
        Context context = RuntimeEnvironment.getApplication();
        AnimatedToolbarItemContract item = new AnimatedToolbarItemContract(room, callback);
        TextView label = new TextView(context);
        item.bindLabel(label);
        assertEquals("VIP chat", label.getText().toString());

        // One click opens exactly that link and tells the callback platform "vip_im" and action
        // "link".
        item.onClick(context, new SharePackage());
        assertEquals(List.of(Uri.parse("sslocal://webcast_vip_im?room_id=5")), opened);
        assertEquals(List.of("vip_im/link"), told);

        // without a page link nothing opens, and the share is still told
        new AnimatedToolbarItemContract(RoomPayload.newBuilder().build(), callback).onClick(context, new SharePackage());
        // With no page token, the open count stays at 1, while the share count rises to 2.
        assertEquals(1, opened.size());
        assertEquals(2, told.size());
    }

    @Test
    public void theRefreshItemTellsItsCallbackThatItIsReady() {
        // A one-element array lets the anonymous callback record the call from inside its method.
        boolean[] ready = new boolean[1];
        BattleSettingInRoom item = new BattleSettingInRoom(new DefaultCallback() {
            @Override
            public void onReady() {
                ready[0] = true;
            }
        });
        item.onClick(RuntimeEnvironment.getApplication(), new SharePackage());
        // The flag is already set when onClick returns, so the item calls onReady directly.
        assertTrue(ready[0]);
    }
}
