package com.bytedance.android.live.broadcast.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.livesdk.config.LiveStartToolAreaConfig
import com.bytedance.ies.sdk.widgets.Widget

/**
 * The start-live preview's tool area: the tools' containers in one column ([containerLayout]),
 * ordered by priority and shown for the anchor and live mode that their flags allow. A tool's
 * settings entry (by its key) overrides the priority and flags that its [ToolAreaItem] gives.
 */
class StartLiveToolAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var anchorPer = 0
    private var liveModePer = 0
    private val layout = ToolAreaLayout(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // the tools' containers inflated inside the area go into the column
        for (child in (0 until childCount).map { getChildAt(it) }.filter { it !== layout }) {
            removeView(child)
            layout.addView(child)
        }
    }

    fun containerLayout(): ToolAreaLayout = layout

    /** The anchor's flag (LiveStartToolAreaConfig.flagOf) that a tool must carry to show. */
    fun setAnchorPer(flag: Int) {
        anchorPer = flag
    }

    /** The live mode's flag (LiveStartToolAreaConfig.flagOfType) that a tool must carry to show. */
    fun setLiveModelPer(flag: Int) {
        liveModePer = flag
    }

    /** Orders the tools' containers by priority, least first, and hides those not allowed. */
    fun setPriorities(widgets: List<Widget>, configs: List<LiveStartToolAreaConfig>) {
        val tools = widgets.mapNotNull { widget ->
            val item = widget.javaClass.getAnnotation(ToolAreaItem::class.java) ?: return@mapNotNull null
            val container = widget.containerView ?: return@mapNotNull null
            val config = configs.firstOrNull { it.key == item.name }
            val flags = LiveStartToolAreaConfig().apply { showFlags = config?.showFlags ?: item.type }
            Tool(item.name, config?.priority ?: item.priority, container,
                flags.hasFlag(anchorPer) && flags.hasFlag(liveModePer))
        }.sortedBy { it.priority }
        layout.keys.clear()
        for (tool in tools) {
            layout.keys[tool.key] = tool.container
            tool.container.visibility = if (tool.shown) View.VISIBLE else View.GONE
            if (tool.container.parent === layout) {
                layout.removeView(tool.container)
                layout.addView(tool.container)
            }
        }
    }

    private class Tool(val key: String, val priority: Int, val container: ViewGroup, val shown: Boolean)

    /** The column of tools; a tool's tip shows beside it and, tapped, reports the tool's key. */
    class ToolAreaLayout(context: Context) : LinearLayout(context) {
        internal val keys = LinkedHashMap<String, ViewGroup>()
        private val tips = HashMap<String, TextView>()
        private var listener: ((String) -> Unit)? = null

        init {
            orientation = VERTICAL
        }

        fun setOnItemKeyListener(listener: (String) -> Unit) {
            this.listener = listener
        }

        /** Shows [tip] beside the tool of [key]; nothing when no such tool is in the area. */
        fun updateTip(key: String, tip: String) {
            val container = keys[key] ?: return
            val tipView = tips.getOrPut(key) {
                TextView(context).also { view ->
                    view.setOnClickListener {
                        view.visibility = View.GONE
                        listener?.invoke(key)
                    }
                    container.addView(view, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END))
                }
            }
            tipView.text = tip
            tipView.visibility = View.VISIBLE
        }

        /** Hides the tip of the tool of [key]. */
        fun updateVisibility(key: String) {
            tips[key]?.visibility = View.GONE
        }

    }
}
