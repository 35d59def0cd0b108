/*
 * Shows a one-line text guide row in a RecyclerView list and collapses it on tap or by itself
 * after five seconds. The binder only creates holders, binds items and cancels the pending timer
 * on recycle; each holder does the rest. A tap runs a 250 ms animation that fades, slides and
 * shrinks the row to zero height, then tells the PrimaryGuideDelegate, which decides what happens
 * to the row. The timer simply calls performClick on the row, so both paths share the one click
 * listener.
 */
package com.bytedance.android.livesdk.rank.rankv2.viewbinder

import com.bytedance.android.livesdk.R
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.rank.rankv2.data.TextHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

/**
 * The delegate is handed to every holder; this binder never removes the row itself, it only
 * shrinks the view to zero height.
 */
class PrimaryTopGuideItemViewBinder(private val delegatePrimary: PrimaryGuideDelegate) : ItemViewBinder<TextHolder, PrimaryTopGuideItemViewBinder.PrimaryTopGuideBeanHolder>() {

    companion object {
        /**
         * Robust hook: when set and it supports a method, PatchProxy runs that in place of the
         * method body and the body returns early.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    interface PrimaryGuideDelegate {

        /**
         * Called with the holder and its current item once the row has collapsed to zero height.
         */
        fun onGuideClosed(viewHolder: RecyclerView.ViewHolder, item: TextHolder?);

    }


    /**
     * Cancelling the pending auto-hide here keeps the timer from clicking a view that has been
     * reused for another item.
     */
    override fun onViewRecycled(holder: PrimaryTopGuideBeanHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 37403).isSupported) {
            return
        }
        holder.onRelease()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PrimaryTopGuideBeanHolder {
        var proxy = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 37402)
        return if (proxy.isSupported) {
            proxy.result as PrimaryTopGuideBeanHolder
        } else PrimaryTopGuideBeanHolder(inflater.inflate(R.layout.ttlive_rank_primary_v2_guide_item_layout, parent, false), delegatePrimary)
    }

    override fun onBindViewHolder(holderPrimary: PrimaryTopGuideBeanHolder, item: TextHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holderPrimary, item), this, changeQuickRedirect, false, 37401).isSupported) {
            return
        }
        holderPrimary.onBind(item)
    }

    class PrimaryTopGuideBeanHolder(itemView: View, val delegatePrimary: PrimaryGuideDelegate) : RecyclerView.ViewHolder(itemView) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Main-looper handler, so hideTask runs on the UI thread where the view may be touched.
         */
        val handler = Handler(Looper.getMainLooper())
        val textView: TextView = itemView.findViewById<TextView>(R.id.text)!!
        val closeButton: View = itemView.findViewById<View>(R.id.close_btn)!!
        var item: TextHolder? = null
        /**
         * Size from the inflated layout, kept so onBind can undo a collapse left on a recycled
         * view.
         */
        private val boundWidth = itemView.layoutParams.width
        private val boundHeight = itemView.layoutParams.height

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 37396).isSupported) {
                        return
                    }
                    // A row already at zero height ignores further clicks, whether from the user
                    // or from hideTask.
                    if (itemView.height == 0) {
                        return
                    }
                    val valueAnimator = ValueAnimator.ofInt(itemView.height, 0)
                    val startHeight = itemView.height
                    val startWidth = itemView.width

                    if (startHeight == 0) {
                        delegatePrimary.onGuideClosed(this@PrimaryTopGuideBeanHolder, item)
                        return
                    }

                    valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 37395).isSupported) {
                                return
                            }
                            // The animator counts down from the start height to 0, so the last
                            // frame always delivers exactly 0.
                            val value = animation.animatedValue as Int
                            // On the last frame the height is set to 0 and the delegate is told
                            // to close the row.
                            if (value == 0) {
                                itemView.layoutParams.height = 0
                                itemView.requestLayout()
                                delegatePrimary.onGuideClosed(this@PrimaryTopGuideBeanHolder, item)
                                return;
                            }
                            itemView.layoutParams.height = value
                            // Fraction of height left, e.g. start 100 px high and 300 px wide at
                            // value 50: alpha 0.5, translationX 150, width 300 - 150 = 150.
                            val a = (value + 0.0f) / startHeight
                            itemView.alpha = a
                            itemView.translationX = (startWidth - startWidth * a)
                            itemView.layoutParams.width = (startWidth - itemView.translationX).toInt()
                            itemView.requestLayout()


                        }
                    })

                    // 250 ms for the whole collapse.
                    valueAnimator.duration = 250
                    valueAnimator.start()

                }
            })
        }

        fun onRelease() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 37400).isSupported) {
                return
            }
            // Removes only a pending run; a collapse already animating is not stopped.
            handler.removeCallbacks(hideTask)
        }

        // 延时模拟点击，自动收起引导
        var hideTask: Runnable = ClickRunnable(itemView)

        fun onBind(item: TextHolder) {
            if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 37399).isSupported) {
                return
            }
            this.item = item
            // Restores the size, alpha and offset that a previous collapse may have left on this
            // recycled view.
            itemView.layoutParams.width = boundWidth
            itemView.layoutParams.height = boundHeight
            itemView.alpha = 1f
            itemView.translationX = 0f
            itemView.requestLayout()
            textView.text = item.text
            // Posted on every bind; after 5000 ms hideTask clicks the row and starts the same
            // collapse as a tap.
            handler.postDelayed(hideTask, 5000)
        }

        /**
         * Clicking through performClick runs the listener set in init, so the auto-hide needs no
         * separate code path.
         */
        class ClickRunnable(val view: View) : Runnable {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 37397).isSupported) {
                    return
                }
                view.performClick()
            }

        }
    }
}
