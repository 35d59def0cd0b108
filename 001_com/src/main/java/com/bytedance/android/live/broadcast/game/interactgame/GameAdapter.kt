/*
 * Binds a list of interactive game items to RecyclerView rows and hands one shared click listener
 * to every row holder. Callers fill the public items list directly; the adapter only reads its
 * size and entries, and never notifies changes itself. Each row's cover is sized from the screen
 * width once, when the holder is created, not on every bind.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.livesdk.utils.ScreenUtils
import kotlin.math.roundToInt

public class GameAdapter(clickListener: View.OnClickListener?) : RecyclerView.Adapter<GameItemViewHolder>() {
    private final val clickListener: View.OnClickListener?
    public final val items: MutableList<InteractItem> = ArrayList()

    public override fun getItemCount(): Int {
        return this.items.size
    }

    public override fun onBindViewHolder(holder: GameItemViewHolder, position: Int) {
        val item: InteractItem = this.items.get(position)
        holder.bind(item)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.getContext()).inflate(2131693310, parent, false)
        val holder: GameItemViewHolder = GameItemViewHolder(itemView, this.clickListener)
        // Cover width is 84% of the screen width, its height 84% of that width
        val screenWidth: Int = ScreenUtils.getScreenWidth()
        val layoutParams = holder.coverView.getLayoutParams()
        // Example: on a screen 1080 pixels wide, the width is 907 (from 907.2) and the height is
        // 762 (from 761.88).
        layoutParams.width = (screenWidth * 0.84f).roundToInt()
        layoutParams.height = (layoutParams.width * 0.84f).roundToInt()
        holder.coverView.setLayoutParams(layoutParams)
        return holder
    }

    init {
        this.clickListener = clickListener
    }
}
