/*
 * Tests PrimaryTopGuideItemViewBinder by creating and binding a guide row inside a laid-out
 * FrameLayout. The paused main looper is then driven to run the row's timed fold and its
 * tap-triggered fold. A recording delegate counts onGuideClosed calls and keeps the last holder
 * and item, which shows whether a row folded and when.
 */
package com.bytedance.android.livesdk.rank.rankv2.viewbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.rank.rankv2.data.TextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The guide row above the rank list shows its text and folds away by itself or when tapped. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryTopGuideItemViewBinderTest {

    /**
     * Records each onGuideClosed call: the running count, plus the last holder and item.
     */
    private static final class ClosedRows implements PrimaryTopGuideItemViewBinder.PrimaryGuideDelegate {
        RecyclerView.ViewHolder holder;
        TextHolder item;
        int times;

        @Override
        public void onGuideClosed(RecyclerView.ViewHolder viewHolder, TextHolder closed) {
            times++;
            holder = viewHolder;
            item = closed;
        }
    }

    /**
     * Creates a holder, then attaches it and lays it out before binding, so the row has a real
     * height when binding starts its timer.
     */
    private static PrimaryTopGuideItemViewBinder.PrimaryTopGuideBeanHolder shown(PrimaryTopGuideItemViewBinder binder, TextHolder item) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        PrimaryTopGuideItemViewBinder.PrimaryTopGuideBeanHolder holder =
                binder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
        parent.addView(holder.itemView);
        layOut(parent);
        binder.onBindViewHolder(holder, item);
        return holder;
    }

    private static void layOut(View parent) {
        // Exactly 400 pixels wide and at most 400 high, so the row takes its own wrapped height.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        parent.layout(0, 0, 400, 400);
    }

    @Test
    public void theGuideShowsItsTextAndFoldsAwayAfterFiveSeconds() {
        ClosedRows closed = new ClosedRows();
        PrimaryTopGuideItemViewBinder binder = new PrimaryTopGuideItemViewBinder(closed);
        TextHolder item = new TextHolder("Send a gift to climb the list");
        PrimaryTopGuideItemViewBinder.PrimaryTopGuideBeanHolder holder = shown(binder, item);

        assertEquals("Send a gift to climb the list", holder.getTextView().getText().toString());
        // At 4.9 seconds after binding, the row has not closed yet.
        ShadowLooper.idleMainLooper(4900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(closed.item);

        // One more second, 5.9 seconds in total, passes the fold point, and the delegate receives
        // the bound holder and item.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertSame(holder, closed.holder);
        assertSame(item, closed.item);
    }

    @Test
    public void aFoldedRowClosesOnceAndComesBackWholeWhenBoundAgain() {
        ClosedRows closed = new ClosedRows();
        PrimaryTopGuideItemViewBinder binder = new PrimaryTopGuideItemViewBinder(closed);
        PrimaryTopGuideItemViewBinder.PrimaryTopGuideBeanHolder holder = shown(binder, new TextHolder("tip"));
        View parent = (View) holder.itemView.getParent();
        int height = holder.itemView.getHeight();

        // The first tap folds the row. After a second of animation the parent is laid out again,
        // and a second tap must not report another close.
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        layOut(parent);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, closed.times);

        // Binding again with new text restores the height measured before the fold and full
        // opacity.
        binder.onBindViewHolder(holder, new TextHolder("next"));
        layOut(parent);
        assertEquals(height, holder.itemView.getHeight());
        assertEquals(1f, holder.itemView.getAlpha(), 0f);
    }

    @Test
    public void aRecycledRowNoLongerFoldsByItself() {
        ClosedRows closed = new ClosedRows();
        PrimaryTopGuideItemViewBinder binder = new PrimaryTopGuideItemViewBinder(closed);
        PrimaryTopGuideItemViewBinder.PrimaryTopGuideBeanHolder holder = shown(binder, new TextHolder("tip"));

        // Recycling cancels the pending fold: six seconds pass without a close.
        binder.onViewRecycled(holder);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);

        assertNull(closed.holder);
    }

    @Test
    public void aTapOnAFoldedRowDoesNothing() {
        ClosedRows closed = new ClosedRows();
        PrimaryTopGuideItemViewBinder binder = new PrimaryTopGuideItemViewBinder(closed);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Created but never bound or laid out.
        PrimaryTopGuideItemViewBinder.PrimaryTopGuideBeanHolder holder =
                binder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);

        holder.itemView.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // A tap on such a row reports no close.
        assertNull(closed.holder);
    }
}
