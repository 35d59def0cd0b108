package com.bytedance.android.livesdk.drawer;

import android.os.Bundle;

import androidx.core.view.GravityCompat;

import com.bytedance.android.live.search.api.SearchCallback;

/**
 * The drawer's search fragment reports here: a room picked from the results is entered by the
 * search itself, so the drawer closes; while the search shows its results the drawer shows the
 * search in place of the feed.
 */
public final class LiveDrawerDialog$3$2 implements SearchCallback {
    final LiveDrawerDialog$3 owner;

    LiveDrawerDialog$3$2(LiveDrawerDialog$3 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(Bundle bundle, int index) {
        this.owner.host.dismissAllowingStateLoss();
    }

    /** The drawer slides in from the end side. */
    @Override
    public int getMoveDirection() {
        return GravityCompat.END;
    }

    @Override
    public void onLabelVisibilityChanged(boolean show) {
        LiveDrawerDialog host = this.owner.host;
        if (show) {
            host.hideLoading();
            host.switchFragment(host.feedFragment, host.searchFragment);
        } else {
            host.switchFragment(host.searchFragment, host.feedFragment);
        }
    }

    @Override
    public void onKeyboardHidden() {
    }
}
