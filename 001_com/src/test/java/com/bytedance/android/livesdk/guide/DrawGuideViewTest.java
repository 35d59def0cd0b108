/*
 * Checks how the draw guide drives a vertical room pager by touch. Moves on the guide are turned
 * into a drag distance: only upward travel counts, and it starts a fake drag on the pager. Lifting
 * the finger calls the guide's click listener once and resets the distance. A cancelled gesture
 * must leave nothing behind for the next one.
 */
package com.bytedance.android.livesdk.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.android.livesdk.chatroom.widget.ChatWidgetBase;
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The draw guide over a room: an upward swipe on it drags the room pager, and lifting the finger tells its listener. */
@RunWith(RobolectricTestRunner.class)
public class DrawGuideViewTest {
    @Test
    public void anUpwardSwipeDragsTheRoomPagerAndTheReleaseIsTold() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The pager gets two plain pages and an exact 1080×1920 size, so there is a laid-out page
        // to fake-drag.
        LiveVerticalViewPager pager = new LiveVerticalViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        DrawGuideView guide = new DrawGuideView(activity, pager);
        // A one-slot array lets the anonymous listener change a count the test can read.
        int[] released = {0};
        guide.setClickListener(new ChatWidgetBase.ClickCallback() {
            @Override
            public void onClick() {
                released[0]++;
            }
        });

        guide.onTouchEvent(event(MotionEvent.ACTION_DOWN, 900));
        // A move from 900 to 920 goes down the screen, so no drag is recorded.
        guide.onTouchEvent(event(MotionEvent.ACTION_MOVE, 920));
        assertEquals(0f, guide.dragDistance, 0.01f);
        guide.onTouchEvent(event(MotionEvent.ACTION_MOVE, 800));
        // The distance is taken from the last touch point, not from the down point: 800−920 =
        // −120, where the down point at 900 would have given −100.
        assertEquals(-120f, guide.dragDistance, 0.01f);
        assertTrue(pager.isFakeDragging());

        // Lifting the finger fires the listener once and resets the distance to zero.
        guide.onTouchEvent(event(MotionEvent.ACTION_UP, 800));
        assertEquals(1, released[0]);
        assertEquals(0f, guide.dragDistance, 0.01f);
    }

    @Test
    public void aCancelledSwipeLeavesNoDragForTheNextGesture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Here the pager is never measured, since only the guide's own distance is checked.
        DrawGuideView guide = new DrawGuideView(activity, new LiveVerticalViewPager(activity));
        guide.onTouchEvent(event(MotionEvent.ACTION_DOWN, 900));
        guide.onTouchEvent(event(MotionEvent.ACTION_MOVE, 800));
        // The cancel comes after an upward move had already built up a drag.
        guide.onTouchEvent(event(MotionEvent.ACTION_CANCEL, 800));

        // a downward move of the next gesture drives no drag
        guide.onTouchEvent(event(MotionEvent.ACTION_DOWN, 800));
        guide.onTouchEvent(event(MotionEvent.ACTION_MOVE, 850));
        // A downward move of 50 gives no distance, so nothing carried over from the cancelled
        // gesture.
        assertEquals(0f, guide.dragDistance, 0.01f);
    }

    /**
     * Builds an event with the same down and event time at x=540, the middle of the 1080-wide
     * pager. Only the action and the y value vary.
     */
    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 540, y, 0);
    }
}
