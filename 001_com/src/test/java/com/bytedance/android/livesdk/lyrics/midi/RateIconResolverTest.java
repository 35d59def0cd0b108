/*
 * Checks that getRateIcon gives nothing until the sentence rate config is set, then maps scores
 * through the default ratings' bands, with the first listed band winning on a shared edge. Also
 * checks that getRateScoreUrl maps a fraction into the image ratings' levels, giving a name and
 * URL pair, or null outside every band.
 */
package com.bytedance.android.livesdk.lyrics.midi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.ScoreRating;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sung sentence's score picks its rating badge, and a song's score its level picture. */
@RunWith(RobolectricTestRunner.class)
public class RateIconResolverTest {
    @After
    public void tearDown() {
        // Both settings are static, so they are reset to null to leave later tests unconfigured.
        LiveConfigSettingKeys.LIVE_KTV_SENTENCE_RATE_CONFIG.setValue(null);
        LiveConfigSettingKeys.LIVE_KTV_SCORE_LEVEL_CONFIG.setValue(null);
    }

    @Test
    public void scoresFallInTheFirstBandThatHoldsThem() {
        // No rate config is set yet, so even 99 has no icon.
        assertNull(RateIconResolver.getRateIcon(99));
        LiveConfigSettingKeys.LIVE_KTV_SENTENCE_RATE_CONFIG.setValue(ScoreRating.getDefaultRatings());
        assertEquals(Integer.valueOf(R.drawable.ktv_score_rate_perfect), RateIconResolver.getRateIcon(99));
        // 95 is the edge of two bands: the first one listed wins
        assertEquals(Integer.valueOf(R.drawable.ktv_score_rate_perfect), RateIconResolver.getRateIcon(95));
        assertEquals(Integer.valueOf(R.drawable.ktv_score_rate_great), RateIconResolver.getRateIcon(85));
        assertEquals(Integer.valueOf(R.drawable.ktv_score_rate_good), RateIconResolver.getRateIcon(60));
        // 60 is the inclusive bottom of the lowest band, and 59 falls below every band.
        assertNull(RateIconResolver.getRateIcon(59));

        List<ScoreRating> levels = ScoreRating.getImageRatings();
        LiveConfigSettingKeys.LIVE_KTV_SCORE_LEVEL_CONFIG.setValue(levels);
        // 0.92 falls in the second image level, named "ss", whose URL comes back as the pair's
        // second value.
        assertEquals("ss", RateIconResolver.getRateScoreUrl(0.92f).getFirst());
        assertEquals(levels.get(1).url, RateIconResolver.getRateScoreUrl(0.92f).getSecond());
        // 1.5 lies outside every level, so the result is null.
        assertNull(RateIconResolver.getRateScoreUrl(1.5f));
    }
}
