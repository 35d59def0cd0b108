/*
 * Plain JUnit tests, with no Robolectric runner. Each test calls one LiveService$$ class's
 * registerService and checks what ServiceManager then returns for the interfaces that class
 * covers. tearDown registers null for six interfaces so no registration carries into the next
 * test. Two of those, the broadcast service and the gift core service, are cleared even though no
 * test here reads them.
 */
package com.bytedance.android.live.misc;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.broadcast.api.IBroadcastDialogManager;
import com.bytedance.android.live.broadcast.viewmodel.dialog.BroadcastDialogController;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.gift.platform.core.GiftService;
import com.bytedance.android.livesdkapi.depend.live.ILiveGiftService;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.rank.IRankService;
import com.bytedance.android.livesdk.rank.LinkerRankDialog;
import com.bytedance.android.livesdk.rank.model.RankListData;

import org.junit.After;
import org.junit.Test;

/**
 * What each LiveService$$ registration that builds leaves in ServiceManager (what the services then
 * do is tested beside them, e.g. BroadcastDialogControllerTest).
 */
public class LiveServiceRegistrationTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IBroadcastDialogManager.class, null);
        ServiceManager.registerService(IGiftService.class, null);
        ServiceManager.registerService(ILiveGiftService.class, null);
        ServiceManager.registerService(IRankService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.broadcast.api.IBroadcastService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.core.gift.IGiftCoreService.class, null);
    }

    @Test
    public void broadcastRegistrationGivesTheAnchorSideItsDialogQueue() {
        // Registration alone must place a BroadcastDialogController under IBroadcastDialogManager;
        // no other setup is done first.
        LiveService$$livebroadcastimpl.registerService();

        assertTrue(ServiceManager.getService(IBroadcastDialogManager.class) instanceof BroadcastDialogController);
    }

    @Test
    public void giftRegistrationGivesEachGiftInterfaceItsOwnGiftService() {
        // A single call must fill both gift interfaces.
        LiveService$$livegiftimpl.registerService();

        Object gifts = ServiceManager.getService(IGiftService.class);
        Object hostGifts = ServiceManager.getService(ILiveGiftService.class);
        assertTrue(gifts instanceof GiftService);
        assertTrue(hostGifts instanceof GiftService);
        // assertNotSame fails if one GiftService object was registered under both interfaces.
        assertNotSame(gifts, hostGifts);
    }

    @Test
    public void rankRegistrationGivesTheLinkerRankSheetWithTheCallersList() {
        LiveService$$liverankimpl.registerService();
        RankListData ranks = new RankListData();
        User guest = new User();

        // The first two arguments are null here. The sheet must keep the very list and user
        // objects passed in, as the two assertSame calls check.
        Object sheet = ServiceManager.getService(IRankService.class).getLinkerRankDialog(null, null, ranks, guest);

        assertTrue(sheet instanceof LinkerRankDialog);
        assertSame(ranks, ((LinkerRankDialog) sheet).rankResult);
        assertSame(guest, ((LinkerRankDialog) sheet).targetUser);
    }
}
