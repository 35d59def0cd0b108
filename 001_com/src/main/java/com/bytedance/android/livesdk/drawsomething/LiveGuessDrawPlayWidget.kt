/*
 * Shows the audience's draw-and-guess board, driven by a small state machine. Each SEI string is
 * parsed from JSON and its data goes to the presenter, which calls back show, dismiss or onError.
 * These only post a state to the view model's LiveData, and the observer turns it into startRound,
 * showResult or endRound. Across those steps the widget keeps currentState, the clock animator and
 * the pending timer. onLoad must run first, since it finds the views, sets up the presenter and
 * starts observing; onUnload undoes all three.
 */
package com.bytedance.android.livesdk.drawsomething

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.drawguess.DrawGuessController
import com.bytedance.android.livesdkapi.depend.model.draw.DrawSEIPolicy
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIEntity
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The audience's draw-and-guess board. The anchor's drawing comes in the stream's SEI
 * ([onSeiReceived]); [DrawSomethingPresenter] turns it into the board, which shows here with the
 * round's clock. When the round ends the result shows, then the board goes (state 5); a round whose
 * end never comes, or a frame that can't be read, ends in state 6.
 * Game states: 2 drawing, 3 round over (result shown), 5 ended, 6 failed.
 */
class LiveGuessDrawPlayWidget : LiveRecyclableWidget(), DrawGuessController {

    /**
     * Holds only the game state; the widget creates it directly and observes it with
     * observeForever.
     */
    class PlayViewModel : ViewModel() {
        private val gameState = MutableLiveData<Int>()

        fun getGameState(): MutableLiveData<Int> = gameState
    }

    lateinit var mClockProgress: LiveGuessDrawClockView
    lateinit var mTitleText: TextView
    lateinit var mEndLayout: View
    private lateinit var board: FrameLayout
    private lateinit var startAnimation: SimpleDraweeView
    /**
     * Mirrors the last state the observer handled; 0 until the first round starts.
     */
    var currentState = 0
    private val viewModel = PlayViewModel()
    private val presenter = DrawSomethingPresenter()
    private var clock: ValueAnimator? = null
    /**
     * The one pending timer: the wait for the end frame, or the result's display time.
     */
    private var pending: Disposable? = null
    private val stateObserver = Observer<Int> { onGameState(it) }

    fun getViewModel(): PlayViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.ttlive_widget_guess_draw_play

    override fun onLoad(args: Array<out Any>?) {
        mClockProgress = findViewById(R.id.guess_draw_clock)
        mTitleText = findViewById(R.id.guess_draw_title)
        mEndLayout = findViewById(R.id.guess_draw_end_layout)
        board = findViewById(R.id.guess_draw_board)
        startAnimation = findViewById(R.id.guess_draw_start_animation)
        contentView.visibility = View.GONE
        // The screen width is passed as both board dimensions, so the board is square and as wide
        // as the screen.
        val size = context.resources.displayMetrics.widthPixels
        presenter.init(context, size, size, this)
        // With observeForever the observer is always active, so each value= below runs onGameState
        // before the assignment returns.
        viewModel.getGameState().observeForever(stateObserver)
    }

    override fun onUnload() {
        // observeForever is not tied to a lifecycle, so the observer must be removed here or later
        // states would still reach this widget.
        viewModel.getGameState().removeObserver(stateObserver)
        clock?.cancel()
        pending?.dispose()
        presenter.release()
    }

    /** One SEI of the anchor's stream: a [DrawingSEIEntity] whose data is the Base64 frame. */
    fun onSeiReceived(sei: String) {
        // JSON that Gson can't parse gives a null entity, and the SEI is then dropped like one
        // without data.
        val entity = try {
            Gson().fromJson(sei, DrawingSEIEntity::class.java)
        } catch (e: Exception) {
            null
        }
        val data = entity?.data
        if (data.isNullOrEmpty()) {
            return
        }
        presenter.handleMessage(data)
    }

    override fun show(view: View?) {
        if (view == null) {
            return
        }
        // A view can have only one parent, so it is detached from any other before going onto the
        // board; one already on the board is left in place.
        if (view.parent !== board) {
            (view.parent as ViewGroup?)?.removeView(view)
            board.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        // The presenter calls show for each frame, so only the first one starts the round; later
        // frames don't restart the clock or the start animation.
        if (currentState != 2) {
            viewModel.getGameState().value = 2
        }
    }

    override fun dismiss() {
        // Only a round in progress can end with a result; a dismiss in any other state does
        // nothing.
        if (currentState == 2) {
            viewModel.getGameState().value = 3
        }
    }

    override fun onError(error: Throwable) {
        // Reported with the state the error happened in, before it becomes 6.
        DrawingUtils.reportError(currentState, error)
        viewModel.getGameState().value = 6
    }

    private fun onGameState(state: Int) {
        currentState = state
        when (state) {
            2 -> startRound()
            3 -> showResult()
            // States 5 and 6 clean up alike; any other value only updates currentState.
            5, 6 -> endRound()
        }
    }

    private fun startRound() {
        contentView.visibility = View.VISIBLE
        mTitleText.visibility = View.GONE
        mEndLayout.visibility = View.GONE
        playStartAnimation()
        // Cancels the previous round's animator, if any, so two animators never drive the clock.
        clock?.cancel()
        // Counts down from 60 to 0 over 60 000 ms; each value, the seconds left, goes to
        // ClockProgressUpdater.
        clock = ValueAnimator.ofFloat(ROUND_SECONDS.toFloat(), 0f).apply {
            duration = ROUND_SECONDS * 1000L
            addUpdateListener(ClockProgressUpdater(this@LiveGuessDrawPlayWidget))
            start()
        }
    }

    private fun playStartAnimation() {
        // Without Fresco the animation is skipped and the board shows at once.
        if (!Fresco.hasBeenInitialized()) {
            onAnimationFinished()
            return
        }
        startAnimation.visibility = View.VISIBLE
        startAnimation.controller = Fresco.newDraweeControllerBuilder()
            .setUri(DrawSEIPolicy().startGameAnimationUrl)
            .setAutoPlayAnimations(true)
            .setControllerListener(ImageLoadListener(this))
            .build()
    }

    /** The start animation played (or could not load): the board shows under it. */
    fun onAnimationFinished() {
        startAnimation.visibility = View.GONE
    }

    /** The clock ran out: the round's end frame should come at once, else the round failed. */
    fun onCountdownFinished() {
        // Acts only during a round, and only while no timer is held in pending; a repeated call
        // schedules nothing.
        if (currentState != 2 || pending != null) {
            return
        }
        // If no end frame moves the round to state 3 within 5 s, ErrorReportAction runs.
        pending = Completable.timer(END_FRAME_WAIT_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(ErrorReportAction(this))
    }

    private fun showResult() {
        // The end frame came, so the clock stops and the end-frame wait is dropped before the
        // result's own timer replaces it.
        clock?.cancel()
        pending?.dispose()
        mTitleText.setText(R.string.ttlive_guess_draw_round_over)
        // Reset to transparent so the fade starts from nothing, even when an earlier round left it
        // opaque.
        mEndLayout.alpha = 0f
        ObjectAnimator.ofFloat(mEndLayout, View.ALPHA, 0f, 1f).apply {
            duration = 300
            addListener(ShowResultAnimatorListener(this@LiveGuessDrawPlayWidget))
            start()
        }
        // After 3 s of result, PostStateFiveAction runs.
        pending = Completable.timer(RESULT_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(PostStateFiveAction(this))
    }

    private fun endRound() {
        clock?.cancel()
        pending?.dispose()
        // Cleared so the next round's onCountdownFinished can schedule its wait again.
        pending = null
        board.removeAllViews()
        contentView.visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Sets both the clock's length and the clock view's default max.
         */
        const val ROUND_SECONDS = 60
        const val END_FRAME_WAIT_SECONDS = 5L
        const val RESULT_SECONDS = 3L
    }
}
