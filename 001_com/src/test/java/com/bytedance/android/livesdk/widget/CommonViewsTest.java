/*
 * Checks common views with RxJava's schedulers swapped in setUp. Work asked of the computation
 * scheduler goes to the TestScheduler clock, so time moves only when a test advances it.
 * Main-thread work runs at once on the calling thread, and tearDown restores both schedulers. Each
 * test builds a view on the activity made in setUp and drives it through calls, key or touch
 * events, or clock steps. The views are a count-down text, a fullscreen frame's back key, a
 * loading view's three states, a placeholder replaced by a service-made view, a vertical pager
 * with edge tracking, and a view stub's size.
 */
package com.bytedance.android.livesdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.live.base.ViewCreator;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.uikit.layout.FullscreenVideoFrame;
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.common.LiveViewStub;
import com.bytedance.android.livesdk.overscroll.adapters.ViewPagerOverScrollDecorAdapter;
import com.bytedance.android.livesdk.view.LivePlaceHolderView;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The live SDK's common views, opened with the resources they use, doing what their callers ask of them. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {
    private final TestScheduler clock = new TestScheduler();
    private Activity activity;

    @Before
    public void setUp() {
        // Every later request for the computation scheduler gets clock, which runs nothing until
        // it is triggered or advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Trampoline runs main-thread work immediately, so text updates are visible right after
        // the clock moves.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so later tests see real time.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void countDownShowsEachSecondLeftAndTellsStartTicksAndFinish() {
        CountDownTextView view = new CountDownTextView(activity);
        activity.setContentView(view);
        List<String> events = new ArrayList<>();
        view.setCountDownListener(new CountDownTextView.CountDownListener() {
            @Override
            public void onStartCountDown(TextView v) {
                events.add("start");
            }

            @Override
            public void onCountDownTick(TextView v, long left) {
                events.add("tick " + left);
            }

            @Override
            public void onCountDownFinished(TextView v) {
                events.add("finish");
            }
        });
        // Counts from 62 down to 60; the text shows the seconds left as mm:ss in the string, so 62
        // reads 01:02.
        view.startCountDown(R.string.ttlive_open_this_game, 62, 60);
        // Runs what is due at time zero without moving the clock, which gives the start and the
        // first tick.
        clock.triggerActions();
        assertEquals("Open 01:02", view.getText().toString());
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals("Open 01:00", view.getText().toString());
        // Two seconds give ticks 61 and 60, and reaching 60 finishes the count.
        assertEquals(List.of("start", "tick 62", "tick 61", "tick 60", "finish"), events);
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        // Nothing more arrives after finish, however far the clock moves.
        assertEquals(5, events.size());
    }

    @Test
    public void countDownStopsWhenTheViewLeavesTheWindowAndNeverStartsPastItsEnd() {
        CountDownTextView view = new CountDownTextView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isAttachedToWindow());
        view.startCountDown(R.string.ttlive_open_this_game, 10, 0);
        clock.triggerActions();
        // Replacing the content detaches the view, which stops its count.
        activity.setContentView(new View(activity));
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        // Three seconds later, the text still shows the value from before detaching.
        assertEquals("Open 00:10", view.getText().toString());

        CountDownTextView late = new CountDownTextView(activity);
        // Starts at 5 with an end of 6 and is never attached to a window; after a second it still
        // shows nothing.
        late.startCountDown(R.string.ttlive_open_this_game, 5, 6);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("", late.getText().toString());
    }

    @Test
    public void fullscreenVideoFrameTurnsTheBackKeyIntoItsListener() {
        FullscreenVideoFrame frame = new FullscreenVideoFrame(activity);
        int[] backs = new int[1];
        frame.setListener(() -> backs[0]++);
        // The frame must take focus in touch mode to receive key events.
        assertTrue(frame.isFocusableInTouchMode());
        assertTrue(frame.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(frame.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Back down and back up are both consumed, and together they give one call to the
        // listener.
        assertEquals(1, backs[0]);
        // Other keys are not consumed.
        assertFalse(frame.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void loadingStatusViewShowsOneStateAtATime() {
        LoadingStatusView view = new LoadingStatusView(activity);
        // The children come in order: loading, empty text, error text.
        assertEquals(3, view.getChildCount());
        View loading = view.getChildAt(0);
        TextView empty = (TextView) view.getChildAt(1);
        TextView error = (TextView) view.getChildAt(2);
        assertEquals(activity.getString(R.string.ttlive_loading_status_empty), empty.getText().toString());
        assertEquals(activity.getString(R.string.ttlive_loading_status_error), error.getText().toString());

        view.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        view.showError();
        // Hidden states become INVISIBLE, not GONE, so they keep their place in the layout.
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        view.showEmpty();
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Hides whichever state is shown, here empty.
        view.hideCurrentStatus();
        assertEquals(View.INVISIBLE, empty.getVisibility());
    }

    /** A service that makes the views that placeholders name. */
    public interface TextViews extends LiveService, ViewCreator {
    }

    @Test
    public void aPlaceHolderIsReplacedByTheViewItsServiceMakes() {
        // The lambda is the ViewCreator: it makes a TextView showing the name it is given.
        ServiceManager.registerService(TextViews.class, (TextViews) (name, context, attrs) -> {
            TextView made = new TextView(context);
            made.setText(name);
            return made;
        });
        // The attributes name the view to make and the service class to ask for it.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ttlive_placeholder_view, "GiftEntry")
                .addAttribute(R.attr.ttlive_placeholder_service, TextViews.class.getName())
                .build();
        // The inflater's factory sees the placeholder class name and hands back the service's view
        // in its place.
        View made = LivePlaceHolderView.withPlaceHolderFactory(activity.getLayoutInflater()).getFactory()
                .onCreateView(LivePlaceHolderView.class.getName(), activity, attrs);
        assertEquals("GiftEntry", ((TextView) made).getText().toString());

        AttributeSet unknown = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ttlive_placeholder_view, "GiftEntry")
                .addAttribute(R.attr.ttlive_placeholder_service, "no.such.Service")
                .build();
        // An unknown service class gives null.
        assertNull(LivePlaceHolderView.createPlaceHolderView(LivePlaceHolderView.class.getName(), activity, unknown));
        // Without the placeholder class name, the same attributes give null.
        assertNull(LivePlaceHolderView.createPlaceHolderView(FrameLayout.class.getName(), activity, attrs));
    }

    @Test
    public void theVerticalPagerPagesDownwardsAndCanBeStoppedOrMovedOverTime() {
        LiveVerticalViewPager pager = new LiveVerticalViewPager(activity);
        // Three pages; each is a plain view added to the container and matched by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The adapter follows page changes to know whether the pager is at its first or last page.
        ViewPagerOverScrollDecorAdapter edges = new ViewPagerOverScrollDecorAdapter(pager);
        pager.addOnPageChangeListener(edges);
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager scrolls vertically, not horizontally; on page 0 it can still move down.
        assertTrue(pager.canScrollVertically(1));
        assertFalse(pager.canScrollHorizontally(1));
        assertTrue(edges.isAtStart());

        // Jumps to the last page without animation, after which the pager cannot scroll further
        // down.
        pager.switchToItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pager.canScrollVertically(1));
        assertTrue(edges.isAtEnd());

        // Moves to page 1 over 300 ms; idling for 400 ms lets the scroll finish.
        pager.scrollToPage(1, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, pager.getCurrentItem());

        // With scrolling turned off, a touch is neither intercepted nor consumed.
        pager.setCanScroll(false);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }

    @Test
    public void aViewStubTakesNoRoomWhateverItsParentOffers() {
        FrameLayout parent = new FrameLayout(activity);
        LiveViewStub stub = new LiveViewStub(activity);
        // Asks for full width and a height of 300 px inside a parent measured at exactly 500 by
        // 500.
        parent.addView(stub, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300));
        parent.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        // The stub still measures as zero in both directions.
        assertEquals(0, stub.getMeasuredWidth());
        assertEquals(0, stub.getMeasuredHeight());
    }
}
