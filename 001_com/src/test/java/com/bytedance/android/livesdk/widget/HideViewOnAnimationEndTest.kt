/*
 * Runs a ValueAnimator from 1 to 0 with a HideViewOnAnimationEnd listener on a lyrics view, and
 * checks that the view stays visible while the animation runs and turns GONE once it ends.
 */
package com.bytedance.android.livesdk.widget

import android.animation.ValueAnimator
import android.view.View
import com.bytedance.android.livesdk.lyrics.view.KtvAudienceLyricsDisplayView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HideViewOnAnimationEndTest {
    @Test
    fun lyricsViewIsGoneWhenItsAnimationEnds() {
        val view = KtvAudienceLyricsDisplayView(RuntimeEnvironment.getApplication())
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addListener(HideViewOnAnimationEnd(view))
        animator.start()
        assertEquals(View.VISIBLE, view.visibility)
        // end() jumps the animator to its final value and calls onAnimationEnd on its listeners
        // right away, so the check that follows needs no looper idling.
        animator.end()
        assertEquals(View.GONE, view.visibility)
    }
}
