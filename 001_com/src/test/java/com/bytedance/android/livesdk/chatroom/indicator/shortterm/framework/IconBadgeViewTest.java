/*
 * Checks the content holder behind a short-term icon badge: its label and superscript views, and
 * its entry animation, which scales the content container from 0 to 1. It also checks that setting
 * a new content view replaces the old one rather than adding to it, for both the holder and the
 * animated indicator. A host context is registered before each test and cleared after.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IconBadgeViewTest {
    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theBadgeShowsItsLabelAndSuperscriptAndBringsThemInWithItsEntryAnimation() {
        ContentHolder badge = new ContentHolder(RuntimeEnvironment.getApplication());
        badge.setLabel("LIVE");
        badge.setSuperscript("3");
        assertEquals(View.VISIBLE, badge.getLabelView().getVisibility());
        assertEquals("3", badge.getSuperscriptView().getText().toString());

        Animator entry = badge.getEntryAnimation();
        // The container's scale is 0 before the entry animation runs, so the content starts
        // collapsed.
        assertEquals(0f, badge.getContentContainer().getScaleX(), 0f);
        entry.start();
        // Three seconds of main-looper time let the animation finish; after that, the container's
        // scale and the label's alpha are both 1.
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1f, badge.getContentContainer().getScaleX(), 0f);
        assertEquals(1f, badge.getLabelView().getAlpha(), 0f);

        // A null label hides the label view with GONE instead of leaving an empty label on screen.
        badge.setLabel(null);
        assertEquals(View.GONE, badge.getLabelView().getVisibility());
    }

    @Test
    public void anotherContentViewTakesTheOldOnesPlace() {
        ContentHolder badge = new ContentHolder(RuntimeEnvironment.getApplication());
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        badge.setContentView(first);
        badge.setContentView(second);
        // Two calls leave a single child, the second view, so each call clears the container
        // before adding its view.
        assertEquals(1, badge.getContentContainer().getChildCount());
        assertEquals(second, badge.getContentContainer().getChildAt(0));

        // The animated indicator follows the same one-child rule for its content container.
        AnimatedIndicator indicator = new AnimatedIndicator(RuntimeEnvironment.getApplication());
        indicator.setContentView(new View(RuntimeEnvironment.getApplication()));
        indicator.setContentView(new View(RuntimeEnvironment.getApplication()));
        assertEquals(1, indicator.getContentContainer().getChildCount());
    }
}
