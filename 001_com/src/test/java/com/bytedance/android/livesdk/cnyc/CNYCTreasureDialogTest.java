/*
 * Checks the tap sequence of CNYCTreasureDialog driven by TreasureBannerClickListener without
 * showing the dialog. The test builds the button and both animation views itself and assigns them
 * to the dialog's fields, since no layout is inflated.
 */
package com.bytedance.android.livesdk.cnyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CNYCTreasureDialogTest {
    @Test
    public void eachTapOnTheTreasurePlaysAStageAndTheEighthTapEndsTheTaps() {
        Context context = RuntimeEnvironment.getApplication();
        CNYCTreasureDialog dialog = CNYCTreasureDialog.newInstance("https://example.invalid/red_packet", null);
        dialog.actionButton = new Button(context);
        dialog.progressAnimView = new LottieAnimationView(context);
        dialog.particleView = new LottieAnimationView(context);
        TreasureBannerClickListener listener = new TreasureBannerClickListener(dialog);
        dialog.actionButton.setOnClickListener(listener);

        // The first tap sets the count to 1 and starts both stages, and the listener stays
        // attached.
        listener.onClick(dialog.actionButton);
        assertEquals(1, dialog.clickCount);
        assertTrue(dialog.firstRunning);
        assertTrue(dialog.secondRunning);
        assertTrue(dialog.actionButton.hasOnClickListeners());

        for (int i = 0; i < 7; i++) {
            listener.onClick(dialog.actionButton);
        }
        // After the eighth tap the count is 8 and the button has no click listener left, so
        // further taps reach nothing.
        assertEquals(8, dialog.clickCount);
        assertFalse(dialog.actionButton.hasOnClickListeners());
    }
}
