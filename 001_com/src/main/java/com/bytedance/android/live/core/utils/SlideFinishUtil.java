package com.bytedance.android.live.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.android.live.core.setting.SettingKey;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.subjects.PublishSubject;

/**
 * Closes a page by a slide to the right: the page's content is wrapped in an {@link MFrameLayout},
 * tagged with the page (an Activity or a Dialog), whose slides go back on it
 * ({@link BackPressClickListener}) while the setting is on and the page is not excluded.
 */
public final class SlideFinishUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The tag under which the layout keeps the page it closes. */
    public static final int HOST_TAG = 2131175748;
    /** Whether pages close by a slide to the right. */
    public static final SettingKey<Boolean> slideFinishEnabled = new SettingKey<>("live_slide_finish_enabled", true);
    /** The activities that never close by a slide. */
    public static final Set<Class<?>> excludedActivities = new HashSet<>();

    private SlideFinishUtil() {
    }

    /** Wraps the activity's content so that a slide to the right goes back on it. */
    public static MFrameLayout attach(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        MFrameLayout layout = new MFrameLayout(activity);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            layout.addView(child);
        }
        layout.setTag(HOST_TAG, activity);
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /** A layout that tells of each slide to the right across it, at least 80dp and mostly level. */
    public static class MFrameLayout extends FrameLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        /** No slide goes back while set. */
        public boolean disabled;
        /** Set once a slide went back on the page. */
        public boolean backPressed;
        private final PublishSubject<Object> slides = PublishSubject.create();
        private final int minDistance;
        private float downX;
        private float downY;

        public MFrameLayout(Context context) {
            super(context);
            minDistance = ResourceUtils.dp2Px(80);
            slides.subscribe(new BackPressClickListener(this));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                return false;
            }
            return event.getActionMasked() == MotionEvent.ACTION_MOVE && isSlide(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isSlide(event)) {
                slides.onNext(event);
            }
            return true;
        }

        private boolean isSlide(MotionEvent event) {
            float dx = event.getX() - downX;
            float dy = Math.abs(event.getY() - downY);
            return dx >= minDistance && dx > 2 * dy;
        }
    }
}
