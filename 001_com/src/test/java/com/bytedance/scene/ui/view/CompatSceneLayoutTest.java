/*
 * Builds a vertical CompatSceneLayout holding a status bar view, a content view and a navigation
 * bar view, each bar marked by its id. It dispatches window insets of 50 at the top and 30 at the
 * bottom. It then checks that each bar's height becomes its inset while the content's listener
 * sees zero for both.
 */
package com.bytedance.scene.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.bytedance.scene.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layout's bars take the window's status and navigation bar insets; its content gets what is left. */
@RunWith(RobolectricTestRunner.class)
public class CompatSceneLayoutTest {
    @Test
    public void theBarsTakeTheirInsetsAndTheContentGetsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CompatSceneLayout layout = new CompatSceneLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        StatusBarView status = new StatusBarView(activity);
        // This id marks the view as the layout's status bar.
        status.setId(R.id.statusbar_compat_scene_view);
        // The height starts at 0, so a height of 50 afterwards can only come from the inset.
        layout.addView(status, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        View content = new View(activity);
        int[] seen = new int[2];
        // Records the top and bottom insets that reach the content, and returns them unchanged.
        content.setOnApplyWindowInsetsListener((v, insets) -> {
            seen[0] = insets.getSystemWindowInsetTop();
            seen[1] = insets.getSystemWindowInsetBottom();
            return insets;
        });
        // A weight of 1 lets the content take the space between the bars.
        layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        NavigationBarView navigation = new NavigationBarView(activity);
        navigation.setId(R.id.navigationbar_compat_scene_view);
        layout.addView(navigation, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        // Top 50, bottom 30, and no side insets.
        layout.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 50, 0, 30)).build());

        assertEquals(50, status.getLayoutParams().height);
        assertEquals(30, navigation.getLayoutParams().height);
        // Both are 0: the bars took the top and bottom insets before the content received them.
        assertEquals(0, seen[0]);
        assertEquals(0, seen[1]);
    }
}
