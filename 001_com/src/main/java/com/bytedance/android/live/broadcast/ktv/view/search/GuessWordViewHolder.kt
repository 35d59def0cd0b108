/*
 * Holds one guessed search word in a list row. bind stores the styled text and displays it, and a
 * click on the row starts a keyword search with that text through the shared view model. The click
 * listener is set once in init and reads currentText at click time, so a recycled holder searches
 * whatever text was bound most recently.
 */
package com.bytedance.android.live.broadcast.ktv.view.search

import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuessWordViewHolder(val viewModel: KtvAnchorViewModelV2, itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal val guessTextView: TextView = itemView.findViewById(2131168760)
    var currentText: SpannableString? = null

    init {
        itemView.setOnClickListener(object : View.OnClickListener {
            private var robustPatchRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view),this,robustPatchRedirect,false,2892).isSupported) return
                // toString drops the spans of the styled text, so the search receives only its
                // plain characters, with true passed as the second argument.
                viewModel.searchKeyword(currentText.toString(), true)
            }
        })
    }

    fun bind(content: SpannableString) {
        if (PatchProxy.proxy(arrayOf<Any?>(content),this,robustPatchRedirect,false,2893).isSupported) return
        currentText = content
        guessTextView.text = content
        // The colour is applied on every bind, so a recycled row always gets this colour back
        // whatever it showed before.
        guessTextView.setTextColor(ResourceUtils.getAppColor(2131626845))
    }

    companion object {
        @JvmField
        var robustPatchRedirect: ChangeQuickRedirect? = null
    }
}
