/*
 * Drives RelativeLayoutExpander over a bare RelativeLayout and an anchor view whose
 * GradientDrawable has eight equal corner radii. Each test feeds a DiamondPanelResponse of a given
 * size to animateExpand and calls end() on the exposed animator, so the final height, top margin
 * and corner radii can be read at once. The tests cover opening, closing an already tall layout, a
 * call made while an animation runs, and empty input. The expected heights follow rows of three
 * diamonds: 72 dp for each full row plus 85 dp.
 */
package com.bytedance.android.live.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recharge panel's diamond list opens and closes by a height animation under its anchor. */
@RunWith(RobolectricTestRunner.class)
public class RelativeLayoutExpanderTest {
    private RelativeLayout layout;
    private View anchor;
    private GradientDrawable background;
    private RelativeLayoutExpander expander;

    @Before
    public void setUp() {
        layout = new RelativeLayout(RuntimeEnvironment.getApplication());
        // RelativeLayout.LayoutParams are set before the expander is built, because the expander
        // changes their height and the test casts them back to read topMargin.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
        anchor = new View(RuntimeEnvironment.getApplication());
        background = new GradientDrawable();
        // GradientDrawable orders the radii as top-left, top-right, bottom-right, bottom-left
        // pairs, so the last four values are the bottom corners the expander flattens.
        background.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
        anchor.setBackground(background);
        expander = new RelativeLayoutExpander(anchor, layout);
    }

    /**
     * Builds a response with count empty products; only the list size matters to the expander.
     */
    private static DiamondPanelResponse panel(int count) {
        DiamondPanelResponse response = new DiamondPanelResponse();
        List<DiamondProduct> diamonds = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            diamonds.add(new DiamondProduct());
        }
        response.diamonds = diamonds;
        return response;
    }

    @Test
    public void sevenDiamondsOpenToThreeRowsAndFlattenTheAnchorsBottomCorners() {
        // a new expander starts collapsed, one pixel high and 20dp above its place
        assertEquals(1, layout.getLayoutParams().height);

        expander.animateExpand(panel(7));
        // end() runs the animator to its final value right away, so no frames have to pass before
        // the assertions.
        expander.animator.end();

        // 2 full rows and 1 partial row: 3 * 72 + 85 dp
        assertEquals(ResourceUtils.dp2px(301), layout.getLayoutParams().height);
        assertEquals(0, ((RelativeLayout.LayoutParams) layout.getLayoutParams()).topMargin);
        // Only the bottom four radii are zeroed; the top corners keep their 8.
        assertArrayEquals(new float[]{8, 8, 8, 8, 0, 0, 0, 0}, background.getCornerRadii(), 0f);
        // The animator field is cleared once an animation finishes, which lets the next
        // animateExpand start a new one.
        assertNull(expander.animator);
    }

    @Test
    public void anOpenListClosesAndGetsItsCornersBack() {
        // Laying the layout out at 200 pixels high makes it count as open, so the same call
        // collapses it instead of expanding.
        layout.layout(0, 0, 100, 200);

        expander.animateExpand(panel(3));
        expander.animator.end();

        // A closed list ends at 0 high, not at the 1 pixel a new expander starts with.
        assertEquals(0, layout.getLayoutParams().height);
        // Closing puts all eight radii back.
        assertArrayEquals(new float[]{8, 8, 8, 8, 8, 8, 8, 8}, background.getCornerRadii(), 0f);
    }

    @Test
    public void aCallDuringTheAnimationIsIgnoredAndANewCountGivesANewHeight() {
        expander.animateExpand(panel(3));
        ValueAnimator running = expander.animator;
        expander.animateExpand(panel(6));
        // The second call, made while the first animation is still running, leaves the same
        // animator in place and does not start a new one.
        assertEquals(running, expander.animator);
        running.end();
        // The running animator finishes with the first panel's height: 3 diamonds fill one row, so
        // 72 + 85 dp.
        assertEquals(ResourceUtils.dp2px(72 + 85), layout.getLayoutParams().height);

        // the unattached layout measures 0 high, so it opens again: six diamonds make two rows
        expander.animateExpand(panel(6));
        expander.animator.end();
        assertEquals(ResourceUtils.dp2px(2 * 72 + 85), layout.getLayoutParams().height);
    }

    @Test
    public void anEmptyPanelDoesNotAnimate() {
        // Neither an empty list nor a null response creates an animator, so the height stays at
        // its collapsed 1 pixel.
        expander.animateExpand(panel(0));
        expander.animateExpand(null);

        assertNull(expander.animator);
        assertEquals(1, layout.getLayoutParams().height);
    }
}
