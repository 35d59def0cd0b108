/*
 * Sets the progress of a SeekBarWithProgress and checks that the change reaches three places: the
 * label text, the inner SeekBar, and a listener installed through the wrapper.
 */
package com.bytedance.android.livesdk.widget;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeekBarWithProgressTest {
    @Test
    public void theLabelShowsTheProgressAndTheListenerHearsTheChange() {
        SeekBarWithProgress view = new SeekBarWithProgress(RuntimeEnvironment.getApplication());
        final List<Integer> heard = new ArrayList<>();
        // The listener is set on the wrapper, so the checks below show that the wrapper passes
        // changes on to it as well as updating its own label.
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Records every value heard, so a duplicate notification would show up in the
                // list's size.
                heard.add(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        view.setProgress(40);

        assertEquals("40", ((TextView) view.findViewById(R.id.seek_bar_progress_tv)).getText().toString());
        assertEquals(40, ((SeekBar) view.findViewById(R.id.seek_bar_with_progress)).getProgress());
        // Exactly one notification for one setProgress call, carrying 40.
        assertEquals(1, heard.size());
        assertEquals(40, heard.get(0).intValue());
    }
}
