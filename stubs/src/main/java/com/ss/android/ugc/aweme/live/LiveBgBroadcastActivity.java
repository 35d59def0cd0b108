// Stands in for the host app's LiveBgBroadcastActivity (not in the tree): the host's background (screen) broadcast page, which is
// not rebuilt. It shows the SDK's background broadcast screen for the current room (the start-live screen's), through
// LinkRouter.createBroadcastFragment.
package com.ss.android.ugc.aweme.live;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;

public class LiveBgBroadcastActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(LiveBroadcastActivity.CONTAINER_ID);
        setContentView(container);
        getSupportFragmentManager().beginTransaction().add(LiveBroadcastActivity.CONTAINER_ID,
                Live.getService().createBroadcastFragment(LiveMode.SCREEN_RECORD, getIntent().getExtras())).commitNow();
    }
}
