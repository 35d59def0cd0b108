/*
 * Checks StickerTipWidget's timing. A tip arriving through the DataCenter key "cmd_sticker_tip" or
 * as a StickerMessage on the event bus shows in the widget's TextView, stays three seconds from
 * the latest tip, then hides. RxJava's computation scheduler is replaced by a TestScheduler, so
 * time moves only on advanceTimeBy. The main-thread scheduler is replaced by trampoline, so
 * callbacks run inline. tearDown resets both global plugin hooks.
 */
package com.bytedance.android.live.broadcast.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.sticker.StickerMessage;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A sticker's tip shows over the preview for three seconds. */
@RunWith(RobolectricTestRunner.class)
public class StickerTipWidgetTest {
    @After
    public void tearDown() {
        // The plugin handlers are global. Resetting them keeps this test's clock and inline
        // scheduler out of later tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aTipShowsForThreeSecondsAndANewOneRestartsTheTime() {
        TestScheduler clock = new TestScheduler();
        // Every timer on the computation scheduler now waits on this clock instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Trampoline runs main-thread work at once on the calling thread, so each assertion can
        // follow its trigger directly.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so WidgetManager.of gets a fragment that
        // is already added.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "preview").commitNow();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        DataCenter dataCenter = new DataCenter();

        StickerTipWidget widget = WidgetManager.of(fragment, root).setDataCenter(dataCenter)
                .load(root, StickerTipWidget.class);
        // The widget's content view is the tip text that every assertion reads.
        TextView tip = (TextView) widget.contentView;

        dataCenter.put("cmd_sticker_tip", "Open your mouth");
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("Open your mouth", tip.getText().toString());

        // Trace: a tip at t=0, a new tip at t=2, and a hide due at 2+3=5. The view is still
        // visible at t=4, which proves the first tip's timer was replaced. At t=5 it is GONE.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        EventBus.getInstance().post(new StickerMessage("Blink"));
        assertEquals("Blink", tip.getText().toString());
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, tip.getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, tip.getVisibility());

        // an empty tip hides at once
        dataCenter.put("cmd_sticker_tip", "Smile");
        dataCenter.put("cmd_sticker_tip", "");
        // The empty-tip path leaves the view INVISIBLE, unlike the GONE of the timed hide, so the
        // two assertions check different outcomes.
        assertEquals(View.INVISIBLE, tip.getVisibility());
    }
}
