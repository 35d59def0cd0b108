/*
 * Tests that syncing the room's gift list through the shared GiftManager also sets its xgCoin to
 * the fake server wallet's balance, and that syncXgCoin passes that balance to its callback.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.gift.GiftSyncListener;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.model.GiftPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Syncing the room's gift list syncs the user's XG coins too. */
@RunWith(RobolectricTestRunner.class)
public class GiftManagerXgCoinTest {
    private GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        room.tearDown();
    }

    @Test
    public void aGiftListSyncKeepsTheUsersXgCoinsAndASyncTellsItsCallback() {
        GiftManager manager = GiftManager.inst();
        // -1 is set first, so the check below can only pass if the sync wrote the field.
        manager.xgCoin = -1;
        manager.syncGiftList(new GiftSyncListener() {
            @Override
            public void onSyncSuccess(List<GiftPage> pages) {
            }
        }, room.room.getId(), 1, true, "anchor-sec-42");
        // idle from GiftRoomFixtures lets the sync's posted work finish before xgCoin is read.
        idle();
        long balance = room.server.getGiftWallet().getBalance();
        assertEquals(balance, manager.xgCoin);

        List<Long> told = new ArrayList<>();
        // told::add receives the amount the sync reports; the first value must match the wallet
        // balance.
        manager.syncXgCoin(told::add);
        idle();
        assertEquals(balance, (long) told.get(0));
    }
}
