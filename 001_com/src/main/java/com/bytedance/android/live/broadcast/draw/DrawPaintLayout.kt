/*
 * A horizontal row is built in code, with no layout file. The three text tools are added first,
 * while their properties initialize. The init block then puts the fold button at the front and the
 * paint list at the end. Paint items come from the fixed PAINTS table. The undo, eraser and clear
 * tools have no click listener until bind is called.
 */
package com.bytedance.android.live.broadcast.draw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.model.DrawPaintItem

/**
 * The paint tools of draw and guess, beside the board: the paints to pick ([DrawPaintAdapter]),
 * undo ([PaintModeClickListener]), the eraser, which clears the board ([EraserClickListener]), and
 * clear, asked first ([ClearClickListener]). The fold button shows or hides the paints; its tag is
 * whether they show.
 */
class DrawPaintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val unfoldView = ImageView(context)
    val paintList = RecyclerView(context)
    val paintAdapter = DrawPaintAdapter()
    private val undoView = tool(R.id.draw_paint_undo, R.string.ttlive_draw_undo)
    private val eraserView = tool(R.id.draw_paint_eraser, R.string.ttlive_draw_eraser)
    private val clearView = tool(R.id.draw_paint_clear, R.string.ctp)

    init {
        orientation = HORIZONTAL
        unfoldView.id = R.id.draw_panel_unfold
        unfoldView.setImageResource(R.drawable.ttlive_draw_panel_unfold)
        unfoldView.setOnClickListener(PanelUnfoldClickListener(this))
        // Index 0 puts the fold button ahead of the three tools, which tool() already added during
        // property initialization.
        addView(unfoldView, 0)
        paintList.id = R.id.draw_paint_list
        paintList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        paintList.adapter = paintAdapter
        // Appended after the tools; width 0 with weight 1 gives the list whatever width the other
        // views leave.
        addView(paintList, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Each paint's id is its index in PAINTS, and both paintValue and color take the table's
        // colour, a Long literal. For example, the second entry gets paintId 1. Every paint gets
        // width 6.
        paintAdapter.paintItems = PAINTS.mapIndexed { index, (icon, color) ->
            DrawPaintItem().also {
                it.paintId = index
                it.paintValue = color
                it.iconRes = icon
                it.color = color
                it.width = 6
            }
        }.toMutableList()
        // Starts unfolded: the tag becomes true and the list is visible.
        setPanelExpanded(true)
    }

    /**
     * Each call adds its view to this layout immediately, so the order of the property
     * declarations above sets the order of the tools.
     */
    private fun tool(id: Int, text: Int): TextView {
        val view = TextView(context)
        view.id = id
        view.setText(text)
        // setPadding takes pixels, so this spacing doesn't scale with screen density.
        view.setPadding(12, 8, 12, 8)
        addView(view)
        return view
    }

    /** Ties the tools to the game's [model] and the board's [container]. */
    fun bind(model: DrawWordViewModel, container: DrawPanelContainer) {
        // The adapter gets the same model as the tools, so picked paints and tool actions act on
        // one game.
        paintAdapter.drawPaintViewModel = model
        undoView.setOnClickListener(PaintModeClickListener(model))
        eraserView.setOnClickListener(EraserClickListener(model))
        clearView.setOnClickListener(ClearClickListener(container))
    }

    fun setPanelExpanded(expanded: Boolean) {
        unfoldView.tag = expanded
        // GONE, unlike INVISIBLE, frees the list's share of the row while the panel is folded.
        paintList.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    companion object {
        private val PAINTS = listOf(
            R.drawable.ttlive_draw_paint_black to 0xff000000,
            R.drawable.ttlive_draw_paint_red to 0xfffe2c55,
            R.drawable.ttlive_draw_paint_blue to 0xff2f80ed
        )
    }
}
