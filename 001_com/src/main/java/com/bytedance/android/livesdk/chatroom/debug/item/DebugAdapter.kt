/*
 * Shows a list of DebugItem rows in a RecyclerView, all inflated from one row layout. Each item is
 * bound as one of three row kinds: an edit field with an OK view when it has a save listener, a
 * switch when it has a checked-change listener, and otherwise a plain row that may be clickable.
 * Holders are reused between items, so onBindViewHolder sets every view's visibility, text and
 * listener on each bind. Each method first asks PatchProxy with its redirect, and when the answer
 * is supported, its result is used instead of the body.
 */
package com.bytedance.android.livesdk.chatroom.debug.item

import com.bytedance.android.livesdk.R
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.livesdk.utils.LiveDialogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DebugAdapter constructor(
    private val mItems: List<DebugItem>
) : RecyclerView.Adapter<DebugAdapter.DebugViewHolder>() {

    /**
     * Returns defaultValue when value is null or empty, else value itself. With the "" default
     * used below, null and "" both give "", while "42" gives "42".
     */
    private fun valueOrDefault(value: String?, defaultValue: String): String {
        val changeQuickRedirect = redirect
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(value, defaultValue), this, changeQuickRedirect, false, 18478)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else if (TextUtils.isEmpty(value)) {
            return defaultValue
        } else {
            if (value != null) {
                return value
            }
            throw NullPointerException()
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created so later binds don't search
     * the view tree again.
     */
    class DebugViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @JvmField
        val divider: View
        @JvmField
        val editLayout: View
        @JvmField
        val editText: EditText
        @JvmField
        val okView: TextView
        @JvmField
        val switcher: SwitchCompat
        @JvmField
        val textView: TextView
        @JvmField
        val titleView: TextView

        init {
            divider = itemView.findViewById<View>(R.id.divider)
            titleView = itemView.findViewById<TextView>(R.id.title)
            textView = itemView.findViewById<TextView>(R.id.text)
            switcher = itemView.findViewById<SwitchCompat>(R.id.switcher)
            editLayout = itemView.findViewById<View>(R.id.edit_layout)
            editText = itemView.findViewById<EditText>(R.id.edit_text)
            okView = itemView.findViewById<TextView>(R.id.ok)

        }
    }

    override fun getItemCount(): Int {
        val changeQuickRedirect = redirect
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls<Any?>(0),
            this,
            changeQuickRedirect,
            false,
            18477
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // One row per entry of mItems, in list order, so a bind position indexes straight into the
        // list.
        return this.mItems.size
    }

    override fun onBindViewHolder(holder: DebugViewHolder, i: Int) {
        val changeQuickRedirect = redirect
        if (!PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(i)), this, changeQuickRedirect, false, 18476).isSupported) {
            val debugItem = this.mItems.get(i)
            val title = debugItem.title
            // A null title hides the title and its divider together; a non-null title shows both.
            if (title != null) {
                setVisibilityVisible(holder.titleView)
                setVisibilityVisible(holder.divider)
                holder.titleView.text = title
            } else {
                setVisibilityGone(holder.titleView)
                setVisibilityGone(holder.divider)
            }
            val subtitle = debugItem.subtitle
            if (subtitle != null) {
                setVisibilityVisible(holder.textView)
                holder.textView.text = subtitle
            } else {
                setVisibilityGone(holder.textView)
            }
            // The save listener decides the row kind first. An item that has one always gets the
            // edit layout, and its switch listener and click listener are never applied, even if
            // they are set.
            if (debugItem.saveListener == null) {
                setVisibilityGone(holder.editLayout)
                val onCheckedChangeListener = debugItem.checkedChangeListener
                if (onCheckedChangeListener != null) {
                    setVisibilityVisible(holder.switcher)
                    // Detach the recycled listener first so updating the state does not notify the previous item
                    holder.switcher.setOnCheckedChangeListener(null)
                    holder.switcher.isChecked = debugItem.checked
                    holder.switcher.setOnCheckedChangeListener(onCheckedChangeListener)
                } else {
                    // Clearing the listener before hiding keeps a reused switch from still
                    // reporting to an earlier item.
                    holder.switcher.setOnCheckedChangeListener(null)
                    setVisibilityGone(holder.switcher)
                }
                holder.itemView.setOnClickListener(debugItem.clickListener)
                // Needed because setOnClickListener(null) leaves a view clickable if an earlier
                // item made it so. This line sets clickability from the current item alone.
                holder.itemView.isClickable = debugItem.clickListener != null
                return
            }
            setVisibilityGone(holder.switcher)
            setVisibilityVisible(holder.editLayout)
            // The field is refilled from the item on every bind, so whatever it held for an
            // earlier item is replaced.
            holder.editText.setText(
                this.valueOrDefault(
                    debugItem.defaultValue,
                    ""
                )
            )
            holder.editText.hint = this.valueOrDefault(debugItem.hintValue, "")
            // A new listener tied to this holder and item is built on each bind and replaces the
            // one the OK view had.
            holder.okView.setOnClickListener(SaveClickListener(holder, debugItem))
            // Edit rows never react to a tap on the whole row; only the OK view does.
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        }
    }

    /**
     * Sends the edit field's text to the item's save listener. The text is read when OK is tapped,
     * not when the row was bound.
     */
    class SaveClickListener constructor(
        private val holder: DebugViewHolder,
        private val item: DebugItem
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (!PatchProxy.proxy(arrayOf<Any?>(v), this, redirect, false, 18474).isSupported) {
                // The keyboard is hidden first, and then the text, which may be empty, is passed
                // to onSave as typed.
                LiveDialogUtils.hideKeyboard(holder.editText.context, holder.editText)
                val saveListener = item.saveListener
                if (saveListener != null) {
                    saveListener.onSave(holder.editText.text.toString())
                }
            }
        }

        companion object {

            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The view type i is not read because every row uses the same layout. The view is inflated
     * without attaching, since RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): DebugViewHolder {
        val changeQuickRedirect = redirect
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(viewGroup, Integer.valueOf(i)),
            this,
            changeQuickRedirect,
            false,
            18475
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as DebugViewHolder
        } else {
            var inflate = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_debug, viewGroup, false)
            DebugViewHolder(inflate)
        }
    }

    /**
     * Lives in the companion, so every adapter instance hands the same redirect to PatchProxy.
     */
    companion object {

        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
