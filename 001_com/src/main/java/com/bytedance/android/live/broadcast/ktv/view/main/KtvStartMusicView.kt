/*
 * A FrameLayout that inflates its own layout, routes clicks from three child views to one handler,
 * and plays a looping animated image through Fresco. A tap on either start view flips start once,
 * switches the UI with setPlayMode(1), selects the current song on the view model and logs the
 * start. After that, the toggle view flips random, swaps its icon, informs the view model and logs
 * the change. setPlayMode maps mode 0 to the idle layout and modes 1 and 2 to the playing layout.
 */
package com.bytedance.android.live.broadcast.ktv.view.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.core.widget.HSImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvStartMusicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Becomes true on the first start tap and is never reset here, so later start taps do nothing
     * and the random toggle stays locked until then.
     */
    var start = false
    var random = false
    /**
     * May stay null: clicks still update the UI, the start path still logs with default values,
     * and the toggle path skips its call and its log.
     */
    var viewModel: KtvAnchorViewModelV2? = null

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 2884).isSupported) {
            return
        }
        val viewId = view?.id
        // Any id other than the two start views falls into this branch, which only handles the
        // random toggle.
        if ((viewId == null || viewId != 2131172440) && (viewId == null || viewId != 2131174506)) {
            if (viewId == null) {
                return
            }
            // The random toggle only reacts once singing has started
            if (viewId == 2131174508 && start) {
                this.random = !this.random
                (findViewById<View>(2131174507) as? ImageView)?.setImageResource(if (random) 2130845391 else 2130845390)
                viewModel?.let {
                    it.setRandomMode(random)
                    val value =
                        (if (it.flagData.value == true) it.songLiveData else it.otherSongLiveData).value
                    BroadcastLogger.logAnchorKsongIconClick(
                        it.liveType(), it.roomType(), if (it.interactEnabled) {
                            "interact"
                        } else {
                            "more"
                        }, value?.category ?: "hot", if (random) "open" else "close"
                    )
                }
                return
            }
            return
        } else if (!start) {
            start = true
            setPlayMode(1)
            val value =
                if (viewModel?.flagData?.value == true) viewModel?.songLiveData?.value else viewModel?.otherSongLiveData?.value
            viewModel?.selectSong(value)
            // Read again after selectSong so the log reflects whatever the live data holds after
            // selection.
            val currentSong =
                if (viewModel?.flagData?.value == true) viewModel?.songLiveData?.value else viewModel?.otherSongLiveData?.value
            BroadcastLogger.logKtvStart(
                viewModel?.sessionId() ?: "", 0,
                viewModel?.liveType() ?: "", viewModel?.roomType() ?: "",
                currentSong?.category ?: "hot",
                if (viewModel?.interactEnabled == true) "interact" else "more",
                viewModel?.flagData?.value ?: true,
                viewModel?.positionData?.value ?: 0 != 0
            )
        }
    }

    /**
     * Values other than 0, 1 or 2 change nothing; modes 1 and 2 differ only in the toggle icon.
     */
    fun setPlayMode(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, patchRedirect, false, 2883).isSupported) {
            return
        }
        when (i) {
            0 -> {
                // INVISIBLE rather than GONE keeps each view's space, so the layout doesn't shift
                // between modes.
                findViewById<FrameLayout>(2131174508)?.visibility = View.INVISIBLE
                (findViewById<View>(2131172440) as? TextView)?.setText(
                    context.resources.getString(
                        2131571008
                    )
                )
                (findViewById<View>(2131174507) as? ImageView)?.setImageResource(2130845390)
                findViewById<View>(2131174506)?.visibility = View.VISIBLE
                findViewById<HSImageView>(2131174509)?.visibility = View.INVISIBLE
            }
            1 -> {
                (findViewById<View>(2131174507) as? ImageView)?.setImageResource(2130845390)
                (findViewById<View>(2131172440) as? TextView)?.setText(
                    context.resources.getString(
                        2131570964
                    )
                )
                findViewById<FrameLayout>(2131174508)?.visibility = View.VISIBLE
                findViewById<View>(2131174506)?.visibility = View.INVISIBLE
                findViewById<HSImageView>(2131174509)?.visibility = View.VISIBLE
            }
            2 -> {
                (findViewById<View>(2131174507) as? ImageView)?.setImageResource(2130845391)
                (findViewById<View>(2131172440) as? TextView)?.setText(
                    context.resources.getString(
                        2131570964
                    )
                )
                findViewById<FrameLayout>(2131174508)?.visibility = View.VISIBLE
                findViewById<View>(2131174506)?.visibility = View.INVISIBLE
                findViewById<HSImageView>(2131174509)?.visibility = View.VISIBLE
            }
        }
    }

    init {
        // Inflation must come first, since every lookup below searches this view's children;
        // missing views are skipped by the safe calls.
        LayoutInflater.from(context).inflate(2131693405, this)
        (findViewById<View>(2131174507) as? ImageView)?.setImageResource(2130845390)
        (findViewById<View>(2131172440) as? TextView)?.setOnClickListener(this)
        findViewById<View>(2131174506)?.setOnClickListener(this)
        findViewById<FrameLayout>(2131174508)?.setOnClickListener(this)
        // Autoplay starts the animation as soon as the image loads, even while it is still hidden.
        findViewById<HSImageView>(2131174509)?.controller = Fresco.newDraweeControllerBuilder()
            .setUri(
                (("asset://" + "com.ss.android.ies.live.sdk") + "/" + "ttlive_ktv_singing.webp")
            )
            .setAutoPlayAnimations(true).build()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
