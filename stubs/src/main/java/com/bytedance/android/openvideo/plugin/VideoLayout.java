package com.bytedance.android.openvideo.plugin;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.dy.sdk.api.c2card.IC2CardLayout;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;

/*
 * Stand-in for the video plugin's layouts (see VideoPluginFacade and README, "Stubs"): a plain view
 * that names what it shows, with the host's insert ads under it. It plays nothing, so the lifecycle
 * calls that the host forwards change nothing; it has no page stack, so back presses are left to
 * the host.
 */
public class VideoLayout implements IFeedLayout, ISeriesHomeLayout, ISeriesFeedLayout, IC2CardLayout {
    private final LinearLayout root;

    VideoLayout(Activity activity, String content) {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(content);
        root.addView(title);
    }

    void add(View view) {
        root.addView(view);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void deliverHiddenChanged(boolean hidden) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        root.removeAllViews();
    }
}
