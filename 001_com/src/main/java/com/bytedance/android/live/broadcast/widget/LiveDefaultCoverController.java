package com.bytedance.android.live.broadcast.widget;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The start-live cover in its default version: the cover's view and its picture over the preview.
 * Each change of the state it watches (an Integer, not read) shows the cover's view and puts the
 * picture away (LiveDefaultCoverController$$Lambda$6).
 */
public class LiveDefaultCoverController {
    public static ChangeQuickRedirect changeRedirect;
    public final CoverView coverView;
    final View picture;

    public LiveDefaultCoverController(View coverView, View picture) {
        this.coverView = new CoverView(coverView);
        this.picture = picture;
    }

    public void observe(LiveData<Integer> state) {
        state.observeForever(new LiveDefaultCoverController$$Lambda$6(this));
    }

    public void setCoverVisible(boolean visible) {
        picture.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The cover's view; show() makes it seen. */
    public static final class CoverView {
        final View view;

        CoverView(View view) {
            this.view = view;
        }

        public void show() {
            view.setVisibility(View.VISIBLE);
        }
    }
}
