/*
 * Three Rx timers on the main thread drive each round: a choosing timeout from setWords, a drawing
 * timer from startDrawing, and a one-second tick from finishDrawing. A delayed runnable posted on
 * the board follows the result time. drawState goes to 11 in setWords, 12 in startDrawing and 13
 * in finishDrawing. startDrawing and finishDrawing check it, so each runs once per round.
 * LiveBroadcastContext's draw-guess flag is set by setWords and cleared by updateState(4) or
 * release. release also disposes the three timers and detaches the board's observers.
 */
package com.bytedance.android.live.broadcast.draw

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.bytedance.android.live.broadcast.LiveBroadcastContext
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.model.DrawWordResultData
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The anchor's draw and guess: the anchor picks one of the words (the first is taken when the
 * choosing time runs out), draws it on the board until the drawing time ends, and the drawing is
 * sent and its record submitted; then the words show again for the next round. Leaving asks first
 * ([ExitDialogClickListener]). The states are [DrawWordViewModel.drawState] and
 * [DrawWordViewModel.phase].
 */
class DrawPictionaryDialog(context: Context, val dataCenter: DataCenter?) : Dialog(context) {

    private val model = DrawWordViewModel()
    /**
     * Read once at construction; null when there is no data center or it holds no room.
     */
    val room: Room? = dataCenter?.get<Room>("data_room")
    var wordsSelectView: DrawWordsSelectView? = null
    var panelContainer: DrawPanelContainer? = null
    var tickDisposable: Disposable? = null
    var timeoutDisposable: Disposable? = null
    private var drawDisposable: Disposable? = null
    var timeRecord: DrawTimeRecord? = null
    /**
     * Holds copies, so later changes to timeRecord leave the submitted entries as they were.
     */
    val submittedRecords: MutableList<DrawTimeRecord> = ArrayList()

    init {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(Button(context).apply {
            setText(R.string.ttlive_draw_exit)
            setOnClickListener { confirmExit() }
        })
        wordsSelectView = DrawWordsSelectView(context).also {
            // A tap on a word starts the drawing at once, through pick() and this callback.
            it.onWordPicked = { word -> startDrawing(word) }
            root.addView(it)
        }
        panelContainer = DrawPanelContainer(context).also {
            it.setData(model)
            it.visibility = View.GONE
            // Hidden until a word is picked; height 0 with weight 1 lets the board fill the height
            // left under the exit button and word list.
            root.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(root)
        // Not cancelable, so the back key reaches onBackPressed, which asks through confirmExit
        // instead of closing.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stretches the dialog's window to fill the screen in both directions.
        window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun viewModel(): DrawWordViewModel = model

    fun setWords(words: List<String>) {
        wordsSelectView?.setWords(words)
        LiveBroadcastContext.inst().isDrawGuessMode = true
        model.drawState().value = 11
        model.phase().value = 2
        // Each setWords starts a new choosing round: any earlier timeout is dropped before a fresh
        // SELECT_SECONDS timer, 10 s, is set.
        timeoutDisposable?.dispose()
        timeoutDisposable = Observable.timer(SELECT_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(DrawTimeoutConsumer(this))
    }

    /** 1: draw (the picked word, else the first); 4: the game ends. */
    fun updateState(state: Int) {
        model.phase().value = state
        when (state) {
            1 -> {
                val view = wordsSelectView ?: return
                // The picked word wins, else the first in the list; with no words, nothing starts.
                val word = view.pickedWord ?: view.words.firstOrNull() ?: return
                // With no pick yet, pick() records the word and its callback reaches startDrawing,
                // so the view's pickedWord stays in step with the round.
                if (view.pickedWord == null) view.pick(word) else startDrawing(word)
            }
            4 -> LiveBroadcastContext.inst().isDrawGuessMode = false
        }
    }

    private fun startDrawing(word: String) {
        // Stops a second start in the same round, for example a tap and updateState(1) both
        // arriving.
        if (model.drawState().value == 12) return
        timeoutDisposable?.dispose()
        timeoutDisposable = null
        timeRecord = DrawTimeRecord(word, System.currentTimeMillis())
        model.drawState().value = 12
        // Written only when it differs, so phase observers aren't told 1 twice after
        // updateState(1) already set it.
        if (model.phase().value != 1) model.phase().value = 1
        wordsSelectView?.visibility = View.GONE
        panelContainer?.visibility = View.VISIBLE
        panelContainer?.start(word)
        drawDisposable?.dispose()
        // The drawing ends after DRAW_SECONDS, 60 s, unless release disposes the timer first.
        drawDisposable = Observable.timer(DRAW_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { finishDrawing() }
    }

    /** The drawing time is over: the drawing goes out, its record is submitted, the next round follows. */
    fun finishDrawing() {
        // Only a running drawing (state 12) can finish; a second call in the same round returns
        // here.
        if (model.drawState().value != 12) return
        model.drawState().value = 13
        // true makes the container record the finished board as state 3.
        panelContainer?.finishDrawing(true)
        timeRecord?.let {
            it.timestamp = System.currentTimeMillis()
            // The end time is stamped on the live record, then a copy marked finished is stored.
            submitRecord(it, true)
        }
        tickDisposable?.dispose()
        // Replaces any earlier tick; it fires every second until it is disposed.
        tickDisposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(DrawStateTickConsumer(this))
        // RESULT_SECONDS is scaled to milliseconds here: 3 s becomes 3000 ms.
        panelContainer?.postDelayed(ResetDrawViewRunnable(this), RESULT_SECONDS * 1000)
    }

    /**
     * Only the word, start time and stamp are copied from the record; finished and type come from
     * the arguments, and type defaults to 0.
     */
    fun submitRecord(record: DrawTimeRecord, finished: Boolean, type: Int = 0) {
        submittedRecords.add(DrawTimeRecord(record.word, record.startTime).also {
            it.timestamp = record.timestamp
            it.finished = finished
            it.type = type
        })
    }

    fun confirmExit() {
        AlertDialog.Builder(context)
            .setMessage(R.string.ttlive_draw_exit_confirm)
            .setPositiveButton(R.string.ttlive_draw_exit, ExitDialogClickListener(this))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        confirmExit()
    }

    fun release() {
        tickDisposable?.dispose()
        tickDisposable = null
        timeoutDisposable?.dispose()
        timeoutDisposable = null
        drawDisposable?.dispose()
        drawDisposable = null
        model.clearDisposables()
        panelContainer?.release()
        // Cleared here as well as in updateState(4), so closing in the middle of a round also
        // leaves the flag off.
        LiveBroadcastContext.inst().isDrawGuessMode = false
    }

    companion object {
        /**
         * These three are in seconds: choosing time, drawing time and how long the result shows.
         */
        const val SELECT_SECONDS = 10L
        const val DRAW_SECONDS = 60L
        const val RESULT_SECONDS = 3L

        @JvmStatic
        fun getDialog(dataCenter: DataCenter?, activity: Activity, data: DrawWordResultData): DrawPictionaryDialog {
            val dialog = DrawPictionaryDialog(activity, dataCenter)
            dialog.setWords(data.words ?: emptyList())
            dialog.show()
            return dialog
        }
    }
}
