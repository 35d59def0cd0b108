/*
 * Lets a horizontal swipe over a banner ViewPager or a RecyclerView go to that child rather than
 * start a pull-to-refresh in RefreshLayout. onInterceptTouchEvent records the down point on each
 * new gesture. On each move it compares horizontal and vertical travel against the paging touch
 * slop. Once a move counts as a horizontal swipe over the child, scrollLocked stops interception
 * until the next down. The pager and banner come from bindPagerViews and the list from the public
 * field; with neither set, events go straight to RefreshLayout.
 */
package com.bytedance.android.livesdk.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.uikit.refresh.RefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class BannerSwipeRefreshLayout extends RefreshLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    private List<RecyclerView> recyclerViews = new ArrayList<>();
    /**
     * Paging touch slop in pixels, set in init. The move checks use it as the horizontal
     * threshold, and add 100 to it for the vertical one.
     */
    private int touchSlop;
    View bannerView;
    ViewPager viewPager;
    private float downX;
    private float lastX;
    private float lastY;
    private float downY;
    /**
     * Pointer taken on ACTION_DOWN; later moves find this pointer's index before reading its
     * coordinates.
     */
    private int activePointerId;
    /**
     * Set once a move counts as a horizontal swipe over the banner or list; while it is true,
     * moves are not intercepted. Cleared on each ACTION_DOWN and in init.
     */
    private boolean scrollLocked;

    public BannerSwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public BannerSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27488).isSupported) {
            return;
        }
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        scrollLocked = false;
    }

    /**
     * Both views must be non-null for the pager branch of onInterceptTouchEvent to run. The
     * banner's bottom edge bounds the area where a horizontal swipe is left to the pager.
     */
    public final void bindPagerViews(ViewPager viewPager, View bannerView) {
        this.viewPager = viewPager;
        this.bannerView = bannerView;
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 27487);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        try {
            // Java precedence groups this as (pager and banner both set) or (recycler set). When
            // both are available, the pager branch below is taken.
            if (viewPager != null && bannerView != null || recyclerView != null) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = motionEvent.getX();
                        lastX = downX;
                        downY = motionEvent.getY();
                        lastY = downY;
                        // A new gesture clears the lock, so a vertical pull can again start a
                        // refresh.
                        scrollLocked = false;
                        activePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Once locked, the rest of this gesture is left to the child.
                        if (scrollLocked) {
                            return false;
                        }
                        int pointerIndex = MotionEventCompat.findPointerIndex(motionEvent, activePointerId);
                        float x = MotionEventCompat.getX(motionEvent, pointerIndex);
                        float abs = Math.abs(x - lastX);
                        float y = MotionEventCompat.getY(motionEvent, pointerIndex);
                        float abs2 = Math.abs(y - lastY);
                        if (viewPager != null && bannerView != null) {
                            // Leaves the gesture to the pager only if all of these hold: the move
                            // is leftward or the pager is past page 0; horizontal travel exceeds
                            // the slop; horizontal travel is more than twice the vertical travel;
                            // and the finger is above the banner's bottom. Example with slop 16:
                            // dx = -40 and dy = 10 give 40 > 16 and 20 > 10, so it locks. A
                            // rightward swipe on page 0 never locks.
                            if ((x - lastX <= 0 || viewPager.getCurrentItem() != 0) && abs > touchSlop && abs * 0.5f > abs2 &&
                                    bannerView.getBottom() > y) {
                                scrollLocked = true;
                                return false;
                            }
                            // With slop 16, vertical travel below 116 pixels is not yet treated as
                            // a pull, so the event is not intercepted.
                            if (abs2 < touchSlop + 100) {
                                return false;
                            }
                            // Moves the horizontal reference to one slop past the down point, on
                            // the side the finger went. The vertical reference becomes the current
                            // point, and then RefreshLayout decides.
                            lastX = x - downX > 0 ? downX + touchSlop : downX - touchSlop;
                            lastY = y;
                        } else if (recyclerView != null) {
                            // Same test as the pager branch, but the list's horizontal scroll
                            // offset takes the place of the page index and the list's bottom takes
                            // the place of the banner's.
                            if ((x - lastX <= 0 || recyclerView.getScrollX() != 0) && abs > touchSlop && abs * 0.5f > abs2 &&
                                    recyclerView.getBottom() > y) {
                                scrollLocked = true;
                                return false;
                            }
                            if (abs2 < touchSlop + 100) {
                                return false;
                            }
                            lastX = x - downX > 0 ? downX + touchSlop : downX - touchSlop;
                            lastY = y;
                        }
                        break;
                }
            } else {
                return super.onInterceptTouchEvent(motionEvent);
            }
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    /**
     * Callback shape for reporting a new swipe target: either a pager with its banner, or a
     * RecyclerView.
     */
    public interface OnSwipeTargetListener {
        void onPagerChanged(ViewPager viewPager, View bannerView);

        void onRecyclerChanged(RecyclerView recyclerView);
    }
}
