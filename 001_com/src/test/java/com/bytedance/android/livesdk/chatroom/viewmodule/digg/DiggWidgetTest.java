/*
 * Opens a room screen for room 7601 with BarrageService registered as the
 * DiggBarrageWidgetProvider. It sends double taps to the parent of the digg container and follows
 * the like count and the big heart through its states. The stage counts are set to 3 and 6, so
 * three likes reach PROGRESS and six reach LARGE. A pause then ends the run, and the heart is
 * polled until CLEAR. Last, a UserMessage from another user goes through the room's message
 * manager. After each test both settings and the provider are set back to null.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.digg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.barrage.DiggBarrageWidgetProvider;
import com.bytedance.android.livesdk.chatroom.service.BarrageService;
import com.bytedance.android.livesdk.chatroom.service.DiggWidgetHolder;
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggAnimationController;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.message.model.UserMessage;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Double taps on the room are likes: hearts at the taps, the count up; a run of them fills the big heart, its end thanks. */
@RunWith(RobolectricTestRunner.class)
public class DiggWidgetTest {
    @After
    public void reset() {
        new LiveRoomFragmentTest().noServices();
        // Both stage counts are set to null after each test, undoing the 3 and 6 set in the test.
        LiveConfigSettingKeys.DIGG_ANIM_STAGE_2_COUNT.setValue(null);
        LiveConfigSettingKeys.DIGG_ANIM_STAGE_3_COUNT.setValue(null);
        ServiceManager.registerService(DiggBarrageWidgetProvider.class, null);
    }

    /**
     * Sends count double taps at the point (160, 100). Each pair is two taps whose downs are 100
     * ms apart, each up comes 30 ms after its down, and pairs start 1000 ms apart. With count 3
     * the downs fall at t, t+100, t+1000, t+1100, t+2000 and t+2100.
     */
    private static void doubleTaps(View layer, int count) {
        // Event times start at the current uptime; later events are stamped ahead of it rather
        // than waited for.
        long at = SystemClock.uptimeMillis();
        for (int i = 0; i < count; i++, at += 1000) {
            for (long down : new long[]{at, at + 100}) {
                layer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160, 100, 0));
                layer.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, 160, 100, 0));
            }
        }
    }

    @Test
    public void doubleTapsOnTheRoomAreLikes() throws InterruptedException {
        LiveConfigSettingKeys.DIGG_ANIM_STAGE_2_COUNT.setValue(3);
        LiveConfigSettingKeys.DIGG_ANIM_STAGE_3_COUNT.setValue(6);
        // the SDK's start registers the barrage service, which gives the room its digg widget
        ServiceManager.registerService(DiggBarrageWidgetProvider.class, new BarrageService());
        LiveRoomFragment roomScreen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7601, "Likes", "anchor", 3));
        // The taps are sent to the parent view of digg_container.
        View layer = (View) roomScreen.getView().findViewById(R.id.digg_container).getParent();
        DiggBarrageWidgetProvider likes = ServiceManager.getService(DiggBarrageWidgetProvider.class);

        doubleTaps(layer, 3);
        // Three double taps count as three likes, and the run is still going.
        assertEquals(3, likes.getDiggCount());
        assertTrue(likes.getDigging());
        ViewGroup hearts = roomScreen.getView().findViewById(R.id.digg_layer);
        // At least one heart view has been added to digg_layer.
        assertTrue(hearts.getChildCount() > 0);
        // the third like of the run shows the big heart and its bar
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The big heart's controller is reached through a static call on DiggWidgetHolder.
        DiggAnimationController heart = DiggWidgetHolder.getHeartAnimation();
        assertEquals(DiggAnimationController.AnimState.PROGRESS, heart.getState());
        assertEquals(View.VISIBLE, heart.getProgressBar().getVisibility());

        doubleTaps(layer, 3);
        // Three more double taps bring the bar's progress to 6, the stage-3 count, and after 500
        // ms the heart is LARGE with its love text shown.
        assertEquals(6, heart.getProgressBar().getProgress());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(DiggAnimationController.AnimState.LARGE, heart.getState());
        assertEquals(View.VISIBLE, heart.getLoveTextView().getVisibility());

        // a pause ends the run: the thanks pop up and go (the tip ends scaled away), the heart is cleared
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // After 1500 ms with no taps the provider no longer reports digging.
        assertFalse(likes.getDigging());
        // Polls up to 60 times with 50 ms sleeps, idling the looper each time, until the heart
        // reaches CLEAR.
        for (int i = 0; i < 60 && heart.getState() != DiggAnimationController.AnimState.CLEAR; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(DiggAnimationController.AnimState.CLEAR, heart.getState());
        assertEquals(0f, roomScreen.getView().findViewById(R.id.digg_thank_container).getScaleX(), 0f);
        assertEquals(View.GONE, heart.getHeartView().getVisibility());

        // the others' likes: the count follows the room's total; the chat tells of a viewer's first like
        UserMessage other = new UserMessage();
        // The count becomes 120, not 6 + 120, so the count in the message replaces the local
        // tally.
        other.count = 120;
        other.user = new User();
        other.user.setId(77);
        roomScreen.messageManager.insertMessage(other);
        ShadowLooper.idleMainLooper();
        assertEquals(120, likes.getDiggCount());
        // shouldShowLikeTextMessage answers true the first time for user 77's message and false
        // when asked again with the same message.
        assertTrue(likes.shouldShowLikeTextMessage(other));
        assertFalse(likes.shouldShowLikeTextMessage(other));
    }
}
