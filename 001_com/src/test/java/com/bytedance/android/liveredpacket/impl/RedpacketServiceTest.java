/*
 * Checks the red packet service under Robolectric from registration through a lucky box reward.
 * The generated LiveService class registers the service, which names the welfare red packet widget
 * and recognises a lucky box only once that box is loaded into the fixture room's container. The
 * service then hands the box an animation layer and an offset. When an opened-box state arrives,
 * the reward view flies in that layer first and the box's countdown view shows only after the
 * animation ends. A second test drives WelfareRewardAnimator on its own to show that cancelling
 * removes a reward still in flight. ServiceManager is global, so tearDown clears every service
 * these tests register, plus the fixture room when one was made.
 */
package com.bytedance.android.liveredpacket.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.misc.LiveService$$liveredpacketimpl;
import com.bytedance.android.live.redpacket.api.IRedpacketService;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdk.welfare.WelfareLuckyBoxPresenter;
import com.bytedance.android.livesdk.welfare.WelfareLuckyBoxWidget;
import com.bytedance.android.livesdk.welfare.WelfareRedPacketWidget;
import com.bytedance.android.livesdk.welfare.WelfareRewardAnimator;
import com.bytedance.android.livesdk.welfare.response.RedPacketInfo;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The red packet service that the start registers: the room's top container loads its welfare
 * widgets through it, and the lucky box's reward flies in the animation layer it hands over before
 * the opened box shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RedpacketServiceTest {
    /**
     * Created only by the first test; tearDown checks for null so the animator-only test, which
     * builds no room, passes cleanly.
     */
    private GiftRoomFixtures room;

    @After
    public void tearDown() {
        // Registering null for each service the tests set keeps one test's red packet, room or
        // IRoomService registration from reaching the next test through the shared ServiceManager.
        ServiceManager.registerService(IRedpacketService.class, null);
        ServiceManager.registerService(RoomService2.class, null);
        ServiceManager.registerService(com.bytedance.android.live.room.IRoomService.class, null);
        if (room != null) {
            room.tearDown();
        }
    }

    @Test
    public void theLuckyBoxRewardFliesInTheLayerHandedOverThenTheOpenedBoxShows() throws Exception {
        LiveService$$liveredpacketimpl.registerService();
        IRedpacketService service = ServiceManager.getService(IRedpacketService.class);
        // The generated registration is the one the SDK's start runs: it maps to the welfare red
        // packet widget, and a plain red packet widget is not taken for the top-left lucky box.
        assertEquals(WelfareRedPacketWidget.class, service.getRedpacketWidgetClass());
        assertFalse(service.isTopLeftLuckyBoxWidget(new WelfareRedPacketWidget()));

        room = new GiftRoomFixtures();
        // The box is loaded with IRoomService empty and the SDK's RoomService as RoomService2;
        // only after the load into the fixture container does isTopLeftLuckyBoxWidget answer true
        // for it.
        ServiceManager.registerService(com.bytedance.android.live.room.IRoomService.class, null);
        ServiceManager.registerService(RoomService2.class, new RoomService());
        WelfareLuckyBoxWidget box = new WelfareLuckyBoxWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, box);
        assertTrue(service.isTopLeftLuckyBoxWidget(box));

        FrameLayout top = new FrameLayout(room.activity);
        AnimationLayer layer = new AnimationLayer(room.activity);
        // The layer carries the gift root layer id inside the container given to setAnimParent;
        // the later child counts show it is the layer the reward goes into.
        layer.setId(R.id.ttlive_gift_root_layer);
        top.addView(layer);
        service.setAnimParent(box, top);
        service.setAnimOffset(box, 120);

        // the timing request's answer: the box is open
        WelfareLuckyBoxPresenter.LuckyBoxState state = new WelfareLuckyBoxPresenter.LuckyBoxState();
        state.state = new RedPacketInfo();
        state.state.status = RedPacketInfo.STATUS_OPENED;
        // The presenter's state is set by hand in place of the timing request's result, and then
        // onLuckyBoxReady is called just as that answer would trigger it.
        box.presenter.luckyBoxState = state;
        box.onLuckyBoxReady();

        View opened = room.root.findViewById(R.id.ttlive_lucky_box_countdown);
        // Right after ready, one reward view is in the layer and the opened box's countdown view
        // is still GONE.
        assertEquals(1, layer.getChildCount());
        assertEquals(View.GONE, opened.getVisibility());

        // Three seconds of main-looper time run the animation to its end: the reward view leaves
        // the layer and the countdown view turns VISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, layer.getChildCount());
        assertEquals(View.VISIBLE, opened.getVisibility());
    }

    @Test
    public void aRewardStillFlyingWhenTheBoxGoesLeavesTheLayer() {
        AnimationLayer layer = new AnimationLayer(RuntimeEnvironment.getApplication());
        WelfareRewardAnimator animator = new WelfareRewardAnimator(layer);
        // The animator takes the layer directly with no box; a 36 by 36 rect at the origin and a
        // null second argument are enough to add one reward view.
        animator.showDecorationReward(new Rect(0, 0, 36, 36), null);
        assertEquals(1, layer.getChildCount());

        // what the box does when it unloads or its layer changes
        animator.cancelAnimations();
        assertEquals(0, layer.getChildCount());
    }
}
