package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.Locale

/**
 * The landscape more menu's row: one item (icon and name) per button. Each item is the view of its
 * button's behaviour in the room toolbar while shown, so a click runs that behaviour
 * ([ButtonClickAction]); then [onButtonSelected] hears of the button.
 */
class LandscapeTopMoreAdapter(
    private val context: Context,
    private val buttons: List<ToolbarButton>,
    private val dataCenter: DataCenter,
    val onButtonSelected: (ToolbarButton) -> Unit
) : RecyclerView.Adapter<LandscapeTopMoreHolder>() {

    /** Makes the click listener of a button: its behaviour in the room toolbar. */
    fun interface ClickListenerFactory {
        fun create(button: ToolbarButton): View.OnClickListener
    }

    val clickListenerFactory = ClickListenerFactory { button -> behaviorOf(button) ?: View.OnClickListener { } }

    private val bound = HashMap<LandscapeTopMoreHolder, ToolbarListener.ToolbarViewListener>()

    override fun getItemCount(): Int = buttons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandscapeTopMoreHolder =
        LandscapeTopMoreHolder(LayoutInflater.from(context).inflate(R.layout.ttlive_item_landscape_top_more, parent, false))

    override fun onBindViewHolder(holder: LandscapeTopMoreHolder, position: Int) {
        unbind(holder)
        val button = buttons[position]
        holder.iconView.setImageResource(button.defaultIcon)
        holder.titleView.text = button.name.lowercase(Locale.ROOT).replace('_', ' ')
        val behavior = behaviorOf(button)
        if (behavior != null) {
            behavior.bindView(holder.rootView, dataCenter)
            bound[holder] = behavior
        }
        holder.rootView.setOnClickListener(
            FunctionClickListener(ButtonClickAction(this, button, ToolbarItem.fromButton(button) as ToolbarItem.Button)))
    }

    override fun onViewRecycled(holder: LandscapeTopMoreHolder) {
        unbind(holder)
    }

    private fun unbind(holder: LandscapeTopMoreHolder) {
        bound.remove(holder)?.unbindView(holder.rootView, dataCenter)
    }

    /** The button's behaviour in the room toolbar, else in the anchor's (fans) toolbar. */
    private fun behaviorOf(button: ToolbarButton): ToolbarListener.ToolbarViewListener? =
        (ToolbarManager.getRoomToolbar() as? ToolbarBehaviorManager)?.getBehavior(button)
            ?: (ToolbarManager.getFansToolbar() as? ToolbarBehaviorManager)?.getBehavior(button)
}
