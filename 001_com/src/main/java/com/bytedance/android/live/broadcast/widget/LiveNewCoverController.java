package com.bytedance.android.live.broadcast.widget;

import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import com.bytedance.android.live.core.utils.ImageBinder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The start-live cover in its new version: the cover's picture, shown again from the cover host's
 * picture (its picked one, else none) at each change of the state it watches (a Boolean, not read;
 * LiveNewCoverController$$Lambda$1).
 */
public class LiveNewCoverController {
    public static ChangeQuickRedirect changeRedirect;
    final CoverUploadHost host;
    final ImageView picture;

    public LiveNewCoverController(CoverUploadHost host, ImageView picture) {
        this.host = host;
        this.picture = picture;
    }

    public void observe(LiveData<Boolean> state) {
        state.observeForever(new LiveNewCoverController$$Lambda$1(this));
    }

    public void refreshCover() {
        ImageBinder.bindImage(picture, host.cover);
    }
}
