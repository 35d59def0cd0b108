/*
 * Inflates one landscape quality row and binds it twice, first with SD and then with HD, each with
 * its own callback. It then clears the mark and taps the row. Only the second binding's callback
 * should run, and it should get HD. The dot should show, and the name should read HD in the
 * expected selected color.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** One row of the landscape quality list: tapping it marks it and reports the quality it shows. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeVideoQualityViewHolderTest {

    @Test
    public void tappedRowIsMarkedAndReportsItsCurrentQuality() {
        // Inflating against a parent without attaching it gives the row the parent's type of
        // layout params but leaves it detached.
        View item = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.ttlive_view_landscape_video_quality_new, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        LandscapeVideoQualityViewHolder holder = new LandscapeVideoQualityViewHolder(item);
        List<String> picked = new ArrayList<>();
        // This first binding's callback must not fire: the single entry checked below shows that
        // the second bind replaces it.
        holder.bind("SD", name -> { picked.add("old " + name); return Unit.INSTANCE; });
        holder.bind("HD", name -> { picked.add(name); return Unit.INSTANCE; });
        // Starts from the unselected state, with the dot hidden, so the tap's effect can be seen.
        holder.showUnselected();
        assertEquals(View.GONE, item.findViewById(R.id.dot_selected).getVisibility());

        item.performClick();

        assertEquals(1, picked.size());
        assertEquals("HD", picked.get(0));
        assertEquals(View.VISIBLE, item.findViewById(R.id.dot_selected).getVisibility());
        TextView name = item.findViewById(R.id.tv_video_quality);
        assertEquals("HD", name.getText().toString());
        // The text colour after the tap is compared with this exact colour value.
        assertEquals(Color.parseColor("#FECB00"), name.getCurrentTextColor());
    }
}
