/*
 * Binds list rows whose item is a ListItem by inflating a layout that each subclass chooses and
 * writing the item's text into one TextView. onCreateViewHolder inflates getLayoutId() into a
 * plain anonymous ViewHolder, and onBindViewHolder later looks up the TextView on that holder's
 * itemView. Both methods first pass the call to PatchProxy with the shared patchRedirect field,
 * and return early when it reports the call as handled.
 */
package com.bytedance.android.live.broadcast.draw

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.model.ListItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

abstract class BaseDrawBinder<M : ListItem, V : RecyclerView.ViewHolder> : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Final, so subclasses can only change the layout; inflating with attachToRoot false leaves
     * adding the row to RecyclerView.
     */
    final override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val patchRedirect2 = patchRedirect
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, patchRedirect2, false, 1812)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        val v = inflater.inflate(getLayoutId(), parent, false)
        return object : RecyclerView.ViewHolder(v) {

        }
    }

    final override fun onBindViewHolder(h: RecyclerView.ViewHolder, item: Any) {
        // Items must be ListItem; any other type throws ClassCastException here.
        item as ListItem
        val patchRedirect2 = patchRedirect
        if (PatchProxy.proxy(arrayOf(h, item), this, patchRedirect2, false, 1811).isSupported) {
            return
        }
        // Null or empty text clears the view, so nothing is left over from a recycled row.
        if (!TextUtils.isEmpty(item.text)) {
            // When the layout has no view with this id, the text is not written and no error is
            // raised.
            val textView = h.itemView.findViewById<TextView>(2131175165)
            if (textView != null) {
                textView.text = item.text
            }
        } else {
            h.itemView.findViewById<TextView>(2131175165)?.text = ""
        }
    }

    abstract fun getLayoutId(): Int
}
