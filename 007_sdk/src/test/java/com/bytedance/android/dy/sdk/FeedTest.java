/*
 * Tests both ways of showing the feed. openFeedActivity starts the portrait stub activity, whose
 * intent extras carry the FeedActivityConfig fields. createFeedLayout makes a layout whose first
 * child's text reflects the FeedLayoutConfig. The overloads without a config are checked for their
 * defaults: a back button, a new task and plain "feed" text.
 */
package com.bytedance.android.dy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.dy.sdk.api.feed.FeedActivityConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutLoadListener;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.stub.VideoStubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2: the feed, as its own activity or as a layout in the host's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Test
    public void openFeedActivityAndCreateFeedLayoutHandTheirConfigToThePlugin() {
        DouYinVideoSDK sdk = new VideoHost().start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        sdk.openFeedActivity(activity, new FeedActivityConfig.Builder().setEnterAids("7,8")
                .setEnterOpenAid("open-7").setEnterFrom("host_tab").build());
        // Robolectric records the started intent instead of launching it, so its extras can be
        // read directly.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoStubActivity.Activity_Portrait.class.getName(), intent.getComponent().getClassName());
        // The "page" extra tells the shared portrait stub which page to show.
        assertEquals("feed", intent.getStringExtra("page"));
        assertEquals("7,8", intent.getStringExtra("enter_aids"));
        assertEquals("host_tab", intent.getStringExtra("enter_from"));

        final StringBuilder loaded = new StringBuilder();
        IFeedLayout layout = sdk.createFeedLayout(activity, new FeedLayoutConfig.Builder().isTeenagerModel(true)
                .loadListener(new FeedLayoutLoadListener() {
                    @Override
                    public void onLoadSuccess() {
                        loaded.append("loaded");
                    }
                }).build());
        // Teenager mode shows up in the text of the layout's first child.
        assertEquals("feed, teenager mode", ((TextView) ((ViewGroup) layout.getView()).getChildAt(0)).getText().toString());
        // Checked right after creation, so the load listener has to be called before
        // createFeedLayout returns.
        assertEquals("loaded", loaded.toString());
    }

    @Test
    public void theFeedWithoutAConfigOpensWithTheDefaults() {
        DouYinVideoSDK sdk = new VideoHost().start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        sdk.openFeedActivity(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // With no config, the feed activity is expected to show a back button.
        assertTrue(intent.getBooleanExtra("show_back_button", false));
        // A new-task flag is set on the intent started by the overload without a config.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("feed", ((TextView) ((ViewGroup) sdk.createFeedLayout(activity).getView()).getChildAt(0)).getText().toString());
    }
}
