/*
 * Checks that ObserverView runs its setup action on the bar once, feeds each observed DataCenter
 * key into the bar, including a value stored before observing began, and stops feeding it after
 * detach.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.helper;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.liveinteract.widget.widget.PKProgressBar;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The PK score bar bound to the room's score keys: set up once, then following each score until detached. */
@RunWith(RobolectricTestRunner.class)
public class PkScoreBarTest {
    @Test
    public void theBarFollowsTheScoresUntilDetached() {
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_pk_left_score", 30);
        PKProgressBar bar = new PKProgressBar(RuntimeEnvironment.getApplication());
        // With no scores set, the bar splits evenly.
        assertEquals(0.5f, bar.getLeftRatio(), 0f);

        // Left score 30 is already in the DataCenter, so observing applies it at once; the right
        // key has no value yet.
        ObserverView observed = new ObserverView(bar, view -> view.setLayerType(1, null))
            .observe(dataCenter, "data_pk_left_score", (view, value) -> ((PKProgressBar) view).setLeftValue((Integer) value))
            .observe(dataCenter, "data_pk_right_score", (view, value) -> ((PKProgressBar) view).setRightValue((Integer) value));
        assertEquals(1, bar.getLayerType());
        assertEquals(30, bar.getLeftValue());
        // Left 30 against right 0 gives a left ratio of 30 / 30 = 1.
        assertEquals(1f, bar.getLeftRatio(), 0f);

        dataCenter.put("data_pk_right_score", 90);
        // Right 90 arrives through the observer: 30 / (30 + 90) = 0.25.
        assertEquals(0.25f, bar.getLeftRatio(), 0f);

        observed.detach();
        dataCenter.put("data_pk_right_score", 10);
        // After detach the put of 10 is not delivered, so the bar still holds 90.
        assertEquals(90, bar.getRightValue());
    }
}
