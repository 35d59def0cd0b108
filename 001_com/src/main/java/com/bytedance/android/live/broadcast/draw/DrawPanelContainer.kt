package com.bytedance.android.live.broadcast.draw

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingLine
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingPoint

/**
 * The drawing part of draw and guess: the word to draw above the board ([DrawPanelView]). Each
 * state it sends goes out with a copy of the lines drawn so far ([sentStates]); the stream that
 * would carry them to the audience is a stand-in engine.
 */
class DrawPanelContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    class SentState(val state: Int, val lines: List<DrawingLine>)

    val wordView = TextView(context)
    val panelView = DrawPanelView(context)
    val paintLayout = DrawPaintLayout(context)
    val sentStates: MutableList<SentState> = ArrayList()
    var finished = false
        private set

    /** 0 while the anchor draws, 1 once the drawing is finished. */
    val state: Int
        get() = if (finished) 1 else 0

    /** The tool in hand (0 the pen) and the paint picked (-1 none: the default pen). */
    var paintState = 0
    var paintType = -1
    private var model: DrawWordViewModel? = null
    private val paintObserver = PaintControlObserver<Any>(this)

    init {
        panelView.id = R.id.dmz
        addView(panelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(wordView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(paintLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun setData(viewModel: DrawWordViewModel) {
        model = viewModel
        panelView.setData(viewModel)
        paintLayout.bind(viewModel, this)
        viewModel.score.observeForever(paintObserver)
    }

    /** The board's view, as the paint tools look it up. */
    fun requireView(): View = this

    /** Clears the board (status 7 of the game's model); [send] sends the empty board. */
    fun clearPaint(send: Boolean) {
        model?.score?.value = 7
        if (send) sendDrawState(7)
    }

    fun start(word: String) {
        finished = false
        wordView.text = context.getString(R.string.ttlive_draw_word, word)
    }

    fun sendDrawState(state: Int) {
        val copy = panelView.fullLines.map { line ->
            DrawingLine().also {
                it.points = line.points?.map { p -> DrawingPoint().apply { x = p.x; y = p.y } }?.toMutableList()
                it.color = line.color
                it.width = line.width
            }
        }
        sentStates.add(SentState(state, copy))
    }

    /** Ends the drawing; [send] sends the finished drawing once more. */
    fun finishDrawing(send: Boolean) {
        finished = true
        if (send) sendDrawState(3)
    }

    fun reset() {
        finished = false
        panelView.clearLines()
        wordView.text = ""
    }

    fun release() {
        model?.score?.removeObserver(paintObserver)
        panelView.unregisterObservers()
    }
}
