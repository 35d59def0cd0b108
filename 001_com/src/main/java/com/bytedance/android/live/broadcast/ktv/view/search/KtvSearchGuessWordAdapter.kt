/*
 * Adapter that shows the guessWords list in a RecyclerView, with one GuessWordViewHolder per
 * entry. Rows are inflated from a fixed layout using the adapter's context. Every holder receives
 * the same view model, so a click in any row searches through it. guessWords starts empty, and
 * assigning a new list to the field does not by itself notify the RecyclerView.
 */
package com.bytedance.android.live.broadcast.ktv.view.search

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class KtvSearchGuessWordAdapter(private val context: Context, private val viewModel: KtvAnchorViewModelV2) :
    RecyclerView.Adapter<GuessWordViewHolder>() {

    internal var guessWords: List<SpannableString> = ArrayList()

    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(),this,robustPatchRedirect,false,2939)
        // A patched result is cast to Int. Otherwise the count is the list size, which is 0 for
        // the initial empty list.
        if (result.isSupported) return result.result as Int
        return guessWords.size
    }

    override fun onBindViewHolder(guessWordViewHolder: GuessWordViewHolder, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(guessWordViewHolder, i),this,robustPatchRedirect,false,2938).isSupported) return
        // The position comes from the RecyclerView, and an index outside guessWords' bounds throws
        // IndexOutOfBoundsException.
        val guessText = guessWords[i]
        guessWordViewHolder.bind(guessText)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): GuessWordViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(viewGroup, i),this,robustPatchRedirect,false,2940)
        if (result.isSupported) return result.result as GuessWordViewHolder
        // Passing false for attachToRoot lets the parent supply layout params while leaving the
        // RecyclerView to attach the row itself.
        val inflate: View = LayoutInflater.from(context)
            .inflate(2131693325, viewGroup, false)
        return GuessWordViewHolder(viewModel,inflate)
    }

    companion object {
        @JvmField
        var robustPatchRedirect: ChangeQuickRedirect? = null
    }
}
