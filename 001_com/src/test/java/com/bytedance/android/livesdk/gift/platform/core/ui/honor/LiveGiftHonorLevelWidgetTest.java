/*
 * Checks the gift panel's top bar when the honor-level setting is on. The test gives the signed-in
 * viewer an honor record built from the wallet's score, then opens the panel. It checks the
 * default text while nothing is picked, then the level line once a gift is tapped. Sending the
 * gift should then raise the server-side honor score by the gift's points, and the bar should show
 * that gain.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import static org.junit.Assert.assertEquals;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.user.UserHonor;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogFragmentV2;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gift panel's top bar with the honor level on: a picked gift shows the viewer's level and the
 * honor the gift adds; once sent, the answer's raised honor shows its gain.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftHonorLevelWidgetTest {
    private GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        // The flag is set before the panel is built so the dialog reads it when it lays out its
        // top bar. GiftSettings is a shared instance, which is why tearDown puts the flag back.
        GiftSettings.getInstance().setValue(GiftSettingKeys.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, true);
    }

    @After
    public void tearDown() {
        // Reset before the fixtures are torn down, so later tests see the bar disabled.
        GiftSettings.getInstance().setValue(GiftSettingKeys.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, false);
        room.tearDown();
    }

    @Test
    public void aPickedGiftShowsTheViewersHonorLevelAndASentOneItsGain() {
        // The wallet is topped up before the score is read, so the honor record below matches the
        // score the server holds at that moment.
        LiveRoomFragmentTest.buyDiamonds(10);
        long score = room.server.getGiftWallet().getHonorScore();
        UserHonor honor = new UserHonor();
        // Level bands are 100 points wide and start at level 1. For example, a score of 250 gives
        // level 250/100+1 = 3.
        honor.level = (int) (score / 100 + 1);
        honor.currentScore = score;
        // Integer division floors the score to its band. A score of 250 gives a band from 200 to
        // 300.
        honor.thisGradeMinDiamond = score / 100 * 100;
        honor.thisGradeMaxDiamond = honor.thisGradeMinDiamond + 100;
        ServiceManager.getService(UserHostService.class).user().getCurrentUser().setUserHonor(honor);

        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
        panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
        idle();
        View view = panel.getView();
        layout(view);
        View honorBar = view.findViewById(R.id.ttlive_gift_honor_level_container);
        // signed in and nothing picked: the default text shows
        assertEquals(View.VISIBLE, view.findViewById(R.id.ttlive_gift_top_default_view).getVisibility());
        // With nothing picked, only the default view shows and the honor bar stays hidden.
        assertEquals(View.GONE, honorBar.getVisibility());

        RecyclerView page = ((ViewPager) view.findViewById(R.id.viewpager)).findViewWithTag(1);
        View heart = page.getChildAt(1);
        heart.performClick();
        idle();
        // Picking a gift swaps the two: the honor bar shows and the default text hides.
        assertEquals(View.VISIBLE, honorBar.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ttlive_gift_top_default_view).getVisibility());
        assertEquals("Lv." + honor.level, ((TextView) view.findViewById(R.id.ttlive_honor_level)).getText().toString());
        // The ten points promised here are the same ten that the send below must add to the
        // server's score.
        assertEquals("Send it to gain 10 honor points", ((TextView) view.findViewById(R.id.ttlive_honor_text)).getText().toString());

        layout(view);
        heart.findViewById(R.id.ttlive_gift_send).performClick();
        idle();
        // The server's honor score must grow by exactly the promised 10 after the send.
        assertEquals(score + 10, room.server.getGiftWallet().getHonorScore());
        assertEquals("+10", ((TextView) view.findViewById(R.id.ttlive_honor_gain)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ttlive_honor_gain_container).getVisibility());
    }
}
