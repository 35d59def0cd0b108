/*
 * Builds a translucent vertical debug panel for a room's short-term indicator area. It has a
 * title, two text lines kept current from the indicator manager's state changes, buttons that show
 * or hide two indicator views found in the host group, and input rows that register a mock
 * indicator or override one icon type's priority. Every subscription goes into the caller's
 * CompositeDisposable, so the caller ends them all by disposing it. Input fields are read only
 * when a button is clicked, and empty or non-numeric text counts as 0.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.live.core.rxutils.bind
import com.bytedance.android.live.core.rxutils.textChanges
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.utils.dpToPx
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.live.excitingvideoad.utils.ScreenUtils
import com.bytedance.android.live.uikit.utils.UiUtils
import com.bytedance.android.livesdk.arch.state.stateChanged
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

object ShortTermDebugPanel {

    fun createDebugPanel(
            context: RoomContext,
            group: ViewGroup,
            disposable: CompositeDisposable,
    ): View {
        // `also` hands back the outer layout itself once all rows are added and it is styled.
        return LinearLayout(group.context).also { layout ->
            addTextView(
                    layout,
                    text = "短效触达区域调试",
                    block = CenteredWhiteTextStyle
            )
            addTextView(layout) {
                // The Disposable from bind is kept in the caller's composite, so this text stops
                // updating once that composite is disposed.
                addDisposable(
                        bind(
                                context.shortTermIndicatorManager2.stateChanged(),
                                it.textChanges(),
                                IndicatorListToCount
                        ),
                        disposable
                )
                PlainTextStyle.invoke(it)
            }
            addTextView(layout) {
                addDisposable(
                        bind(
                                context.shortTermIndicatorManager2.stateChanged(),
                                it.textChanges(),
                                object : Function1<List<ShortTermIcon>, String> {
                                    override fun invoke(list: List<ShortTermIcon>): String {
                                        // The list comes from the stream, but priorities are
                                        // looked up on the manager's current value. When that
                                        // value is not a ShortTermIndicatorManager, the formatter
                                        // gets null and prints "?" for every priority.
                                        val manager = context.shortTermIndicatorManager2.value as? ShortTermIndicatorManager
                                        return "详情：" + list.joinToString(",", transform = IndicatorLabelFormatter(manager))
                                    }
                                }
                        ), disposable
                )
                PlainTextStyle.invoke(it)
                // This MATCH_PARENT width (-1) replaces any layout params set earlier, so the
                // joined detail list can span the panel.
                it.layoutParams = LinearLayout.LayoutParams(-1, -2)
            }
            addRowLayout(layout) {

                addButton(it, "切换任务指示器") {
                    // findViewById returns null when the view is not under this group, and
                    // toggleVisibility then does nothing.
                    toggleVisibility(group.findViewById<View>(R.id.ttlive_anchor_task_indicator))
                }
                addButton(it, "切换活动指示器") {
                    toggleVisibility(group.findViewById<View>(R.id.ttlive_widget_task_top_indicator))
                }
            }
            addRowLayout(layout) { row ->
                val priority = addEditText(row, "优先级", PlainTextStyle)
                        .intValueSupplier()
                val duration = addEditText(row, "时长", PlainTextStyle)
                        .longValueSupplier()
                addButton(row, "模拟") {
                    start(row.context, context, priority(), duration())
                }
            }
            addRowLayout(layout) {
                val type = addEditText(it, "图标类型", PlainTextStyle)
                        .intValueSupplier()
                val priority = addEditText(it, "优先级", PlainTextStyle)
                        .intValueSupplier()
                addButton(it, "配置") {
                    configPriority(context, type(), priority())
                }
            }

            layout.orientation = LinearLayout.VERTICAL
            // An alpha of 0x6F (111 of 255, about 44%) gives a see-through black backing for the
            // white text.
            layout.setBackgroundColor(0x6F000000.toInt())
            val padding = 5.dpToPxInt()
            layout.setPadding(padding, padding, padding, padding)
        }
    }

    // Registers a mock indicator whose icon type is derived from the priority (priority + 1000)
    @Suppress("UNUSED_PARAMETER")
    private inline fun start(context: Context, roomContext: RoomContext, priority: Int, duration: Long) {
        // If either the manager or the registry has no value yet, the click does nothing.
        val manager = roomContext.shortTermIndicatorManager2.value ?: return
        val registry = roomContext.shortTermIndicatorRegistry.value ?: return
        val elements = InteractElements()
        // For example, priority 5 gives type 1005. The same id goes into both the priority config
        // and the registered item, so the manager can find this item's priority.
        val typeId = priority + 1000
        val config = InteractElements.PriorityConfig()
        config.typeId = typeId
        config.priority = priority
        elements.priorityConfigs = mapOf(typeId to config)
        manager.updateInteractElements(elements)
        val item = DebugIndicatorItem(typeId, duration, priority)
        registry.register(item, item.hashCode())
    }

    // Overrides the priority of one icon type in the current room and reports it in a toast
    private inline fun configPriority(roomContext: RoomContext, typeId: Int, priority: Int) {
        // Only the manager is needed here, because nothing is registered, only a priority config
        // is pushed.
        val manager = roomContext.shortTermIndicatorManager2.value ?: return
        val elements = InteractElements()
        val config = InteractElements.PriorityConfig()
        config.typeId = typeId
        config.priority = priority
        elements.priorityConfigs = mapOf(typeId to config)
        manager.updateInteractElements(elements)
        // For example, type 3 with priority 2 shows a toast ending in "P2". Empty fields would
        // report type 0 at P0.
        ToastUtils.show("当前房间内图标类型${typeId}的优先级为P$priority")
    }

    private fun TextView.intValueSupplier(default: Int = 0): () -> Int {
        // toIntOrNull also gives null for values outside the Int range, so "abc", "" and
        // "99999999999" all yield the default.
        return { text.toString().toIntOrNull() ?: default }
    }

    private fun TextView.longValueSupplier(default: Long = 0L): () -> Long {
        return { text.toString().toLongOrNull() ?: default }
    }

    fun addEditText(
            group: ViewGroup,
            hint: CharSequence,
            style: (EditText) -> Unit
    ): EditText {
        // The hint is set before the style runs, so the style may still change it. The field joins
        // the group last.
        return EditText(group.context)
                .apply { this.hint = hint }
                .apply(style)
                .also(group::addView)
    }

    private fun addRowLayout(
            group: ViewGroup,
            block: (LinearLayout) -> Unit
    ): LinearLayout {
        return LinearLayout(group.context).apply {
            orientation = LinearLayout.HORIZONTAL
            // block runs before the row is attached to the group, so the children it adds are
            // already laid out left to right.
            block(this)
        }.also(group::addView)
    }

    fun toggleVisibility(view: View?) {
        if (view == null) return
        // Only VISIBLE turns into GONE. Both INVISIBLE and GONE turn into VISIBLE.
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun applyStrokeBorder(view: View?, color: Int) {
        if (view == null) return
        // No fill colour is set, so this replaces the view's background with an outline-only 1dp
        // border in the given colour.
        val bg = GradientDrawable().apply {
            setStroke(ScreenUtils.dip2Px(view.context, 1.0F).toInt(), color)
        }
        UiUtils.setViewBackground(view, bg)
    }

    fun addDisposable(
            transform: Disposable,
            disposable: CompositeDisposable
    ): Boolean {
        // CompositeDisposable.add returns false, and disposes the argument at once, if the
        // composite has already been disposed.
        return disposable.add(transform)
    }

    fun addButton(
            group: ViewGroup,
            text: CharSequence,
            clickListener: (View) -> Unit
    ): View {
        return TextView(group.context).apply {
            this.text = text
            val bg = GradientDrawable().apply {
                setStroke(1.dpToPxInt(), 0xffffffff.toInt())
                cornerRadius = 3.dpToPx()
                // A ColorStateList fill needs API 21. On older devices the button keeps only its
                // white rounded border.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // State sets are matched in order. The empty set matches everything, so it
                    // must follow state_pressed: pressed buttons fill yellow, and all other states
                    // stay transparent.
                    val csl = ColorStateList(
                            arrayOf(
                                    intArrayOf(android.R.attr.state_pressed),
                                    intArrayOf()
                            ),
                            intArrayOf(
                                    0xffffff00.toInt(), 0x00000000
                            )
                    )
                    color = csl
                }
            }
            background = bg
            val padding = 6.dpToPxInt()
            setPadding(padding, padding, padding, padding)
            setTextColor(0xffffffff.toInt())
            setOnClickListener(clickListener)
        }.also(group::addView)
    }

    private fun addTextView(
            group: ViewGroup,
            text: CharSequence = "",
            block: (TextView) -> Unit
    ): TextView {
        // Text defaults to empty so bound lines can start blank. block runs before the view is
        // attached and may replace its layout params.
        return TextView(group.context).apply {
            this.text = text
            block(this)
        }.also(group::addView)
    }
}
