/*
 * Tests the card entry points. The view of the standard video card and of the horizontal scroll
 * card each pass a click to the host's callbacks. The C2 card layout shows its max count, and
 * openC2CardActivity starts a stub activity that carries the config as extras. Card writes each
 * click into a shared list, so the order of entries matches the order of clicks. The last case
 * checks that card creation answers null before the plugin has reported success.
 */
package com.bytedance.android.dy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.dy.sdk.api.c2card.C2CardActivityConfig;
import com.bytedance.android.dy.sdk.api.c2card.C2CardLayoutConfig;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.bytedance.android.dy.sdk.stub.VideoStubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 4: video cards and C2 cards.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    @Test
    public void cardsAreMadeByThePluginAndTellTheHostOfClicks() {
        DouYinVideoSDK sdk = new VideoHost().start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();

        ICardView card = sdk.createVideoStdCard(2, new Card(clicks));
        // A click on the standard card's view reaches onItemClick(), which records "std".
        card.getView().performClick();
        // A click on the scroll card's view reaches onItemClick(int) with index 0, recorded as
        // "item 0".
        sdk.createVideoHozScrollCard(new Card(clicks)).getView().performClick();
        assertEquals(List.of("std", "item 0"), clicks);

        ViewGroup c2 = (ViewGroup) sdk.createC2CardLayout(activity, new C2CardLayoutConfig.Builder().setMaxCount(6).build()).getView();
        // The layout's first child is a TextView whose text reflects setMaxCount(6).
        assertEquals("C2 cards, at most 6", ((TextView) c2.getChildAt(0)).getText().toString());
        sdk.openC2CardActivity(activity, new C2CardActivityConfig.Builder().setBackgroundColor("#000000").build());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity reads the intent that Robolectric recorded; the C2 activity is
        // the Activity_Portrait4 stub.
        assertEquals(VideoStubActivity.Activity_Portrait4.class.getName(), intent.getComponent().getClassName());
        assertEquals("#000000", intent.getStringExtra("background_color"));
        // The activity config sets no max count, yet the extra is Integer.MAX_VALUE; the default 0
        // would show that the extra is absent.
        assertEquals(Integer.MAX_VALUE, intent.getIntExtra("max_count", 0));
    }

    @Test
    public void noCardBeforeThePluginReportsSuccess() throws Exception {
        // Not started, so no plugin success has been reported and both card calls must answer
        // null.
        DouYinVideoSDK sdk = VideoHost.freshSdk();
        List<String> clicks = new ArrayList<>();
        assertNull(sdk.createVideoStdCard(1, new Card(clicks)));
        assertNull(sdk.createVideoHozScrollCard(new Card(clicks)));
    }

    static class Card implements IVideoStdCard, IVideoHozScrollCard {
        private final List<String> clicks;

        Card(List<String> clicks) {
            this.clicks = clicks;
        }

        @Override
        public void onCloseClick() {
        }

        @Override
        public boolean onPullToFeed() {
            return false;
        }

        @Override
        public boolean onItemClick(int itemIndex) {
            clicks.add("item " + itemIndex);
            return true;
        }

        @Override
        public boolean onItemClick() {
            clicks.add("std");
            return true;
        }

        @Override
        public void onCardDataError() {
        }
    }
}
