/*
 * Wraps a SeekBar with a text label that shows the current progress and is moved sideways to sit
 * above the thumb. The inner SeekBar's listener refreshes the label on every change, then passes
 * all three callbacks on to the optional external listener. Child views are found through a lazily
 * filled cache keyed by view id. Placing the label assumes a 0–100 range and a 21dp inset on each
 * side of the bar. If the label has not been measured yet, its placement is posted so it runs
 * after layout.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeekBarWithProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set directly or through setOnSeekBarChangeListener; when it is null, changes only update the
     * label.
     */
    var listener: SeekBar.OnSeekBarChangeListener? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created on first lookup. A null result from findViewById is stored but still counts as a
     * miss, so that id is searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.ttlive_item_seek_bar_with_progress, this)
        (findCachedView(R.id.seek_bar_with_progress) as SeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                showProgress(progress)
                listener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                listener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                listener?.onStopTrackingTouch(seekBar)
            }
        })
        val seekBar = findCachedView(R.id.seek_bar_with_progress) as SeekBar
        // Shows the progress that comes from the inflated layout, so the label is right before any
        // user input.
        setProgress(seekBar.progress)
    }

    private fun findCachedView(viewId: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any>(viewId), this, changeQuickRedirect, false, 39952)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    fun setProgress(progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(progress), this, changeQuickRedirect, false, 39953).isSupported) {
            return
        }
        val seekBar = findCachedView(R.id.seek_bar_with_progress) as SeekBar
        // When the value actually changes, SeekBar calls onProgressChanged with fromUser false,
        // which refreshes the label and notifies the external listener; showProgress then runs
        // once more here.
        seekBar.progress = progress
        showProgress(progress)
    }

    fun showProgress(progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(progress), this, changeQuickRedirect, false, 39949).isSupported) {
            return
        }
        (findCachedView(R.id.seek_bar_progress_tv) as TextView).text = progress.toString()
        // A width of 0 means the label has not been laid out, so centring it would be wrong;
        // posting runs the placement after the layout pass has measured it.
        if ((findCachedView(R.id.seek_bar_progress_tv) as TextView).width == 0) {
            (findCachedView(R.id.seek_bar_progress_tv) as TextView).post(Runnable {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39948).isSupported) {
                    return@Runnable
                }
                positionProgressLabel(progress)
            })
        } else {
            positionProgressLabel(progress)
        }
    }

    fun positionProgressLabel(progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(progress), this, changeQuickRedirect, false, 39951).isSupported) {
            return
        }
        // Example: bar x 0, width 300px, density 2 (margin 42px), label width 40px, progress 50: x
        // = 0 + 42 + (300 − 84) × 0.5 − 20 = 130. Values above 100 are not clamped and push the
        // label past the inset.
        val margin = UIUtils.dip2Px(context, 21f)
        val thumbWidth = (findCachedView(R.id.seek_bar_progress_tv) as TextView).getWidth()
        (findCachedView(R.id.seek_bar_progress_tv) as TextView).setX((findCachedView(R.id.seek_bar_with_progress) as SeekBar).getX() + margin + ((findCachedView(R.id.seek_bar_with_progress) as SeekBar).getWidth() - 2 * margin) * (progress / 100.0f) - thumbWidth / 2f)
    }

    fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener) {
        if (PatchProxy.proxy(arrayOf<Any>(l), this, changeQuickRedirect, false, 39954).isSupported) {
            return
        }
        // Replaces any earlier listener, because only one external listener is held.
        listener = l
    }
}
