/*
 * Builds a frame that stacks up to three caller-supplied icon views over matching text labels,
 * each centered vertically in the same space. When attached, it reads the current room's anchor
 * tab type and the DiggConfig flags and picks one of three modes: icons only, labels only, or a
 * five-second timer that slides labels and icons in and out in turn and logs each switch. setCount
 * writes a formatted count into the labels and can be called before or after attach. The anchor
 * flag is computed once, from the room owner id and the current user id. It sets the label colors
 * and limits the periodic mode for tab type 4 to the anchor.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.digg.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.live.core.rxutils.autodispose.autoDispose
import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.DiggConfig
import com.bytedance.android.livesdk.utils.RxTimers
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Shows the given icon views or count labels in their place, depending on the room's tab type
 * and the digg settings, or alternates between both with a slide animation.
 */
class DiggLayout(
    context: Context,
    private val leftView: View? = null,
    private val centerView: View? = null,
    private val rightView: View? = null
) : FrameLayout(context) {
    /**
     * Icons are kept in left, center, right order, and a label exists only for a non-null icon, so
     * the two lists have the same length and a label shares its icon's index.
     */
    val iconViews: ArrayList<View>
    val textViews: ArrayList<View>
    var anchor: Boolean
    private val labelText: TextView?
    private val valueText: TextView?
    private val hintText: TextView?

    init {
        // Computed once at construction, so an owner or user change after that is not reflected.
        anchor =
            ServiceManager.getService(IRoomService::class.java).currentRoom?.owner?.id == ServiceManager.getService(
                UserHostService::class.java
            ).user().currentUserId
        // Labels start GONE and are added before the icons, so icons sit above them in the frame's
        // drawing order.
        labelText = if (leftView != null) TextView(context).apply {
            this.visibility = GONE
            textSize = 8f
            setTextColor(Color.parseColor("#b3ffffff"))
            maxLines = 1
            isSingleLine = true
            addView(
                this,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    this.gravity = Gravity.CENTER_VERTICAL
                }
            )
        } else null

        valueText = if (centerView != null) TextView(context).apply {
            this.visibility = GONE
            textSize = 12f
            if(anchor){
                setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                setTextColor(Color.parseColor("#b3ffffff"))
            }
            maxLines = 1
            isSingleLine = true
            addView(
                this,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    this.gravity = Gravity.CENTER_VERTICAL
                }
            )
        } else null

        hintText = if (rightView != null) TextView(context).apply {
            this.visibility = GONE
            textSize = 10f
            if(anchor){
                setTextColor(Color.parseColor("#EAE9E9"))
            } else {
                setTextColor(Color.parseColor("#b3ffffff"))
            }
            maxLines = 1
            isSingleLine = true
            // The hint text is fixed here, and setCount never changes it.
            setText(R.string.pns_live_rank_float_hint)
            addView(
                this,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    this.gravity = Gravity.CENTER_VERTICAL
                }
            )
        } else null

        iconViews = arrayListOf<View>().apply {
            leftView?.let { add(it) }
            centerView?.let { add(it) }
            rightView?.let { add(it) }
        }

        textViews = arrayListOf<View>().apply {
            labelText?.let { add(it) }
            valueText?.let { add(it) }
            hintText?.let { add(it) }
        }

        for (v in iconViews) {
            addView(v, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                this.gravity = Gravity.CENTER_VERTICAL
            })
        }
    }

    private fun showTexts() {
        for (v in iconViews) {
            v.visibility = GONE
        }
        for (v in textViews) {
            v.visibility = VISIBLE
        }
    }

    /**
     * Labels are made visible alongside the icons, so the translate animations alone decide which
     * set is on screen. The interval fires at 0, 5 and 10 s and so on. Tick 0 is even, so icons
     * slide in and labels out, and tick 1 at 5 s reverses that. autoDispose ends the timer, and
     * doFinally then clears the animations so every view returns to its untranslated position.
     */
    private fun startPeriodicSlide() {
        for (v in textViews) {
            v.visibility = VISIBLE
        }
        RxTimers.interval(
            0,
            5,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                for (v in iconViews) {
                    v.clearAnimation()
                }
                for (v in textViews) {
                    v.clearAnimation()
                }
            }
            .map {
                // Both getters build new instances, so each tick gets fresh animations, and every
                // view in one set shares a single instance.
                val upEnterAnime = showThisAnime
                val downExitAnime = hideThisAnime
                // odd ticks slide the labels in and the icons out, even ticks do the reverse
                if (it.toInt() % 2 == 1) {
                    for (v in textViews) {
                        v.startAnimation(upEnterAnime)
                    }
                    for (v in iconViews) {
                        v.startAnimation(downExitAnime)
                    }
                    EventTracker.getInstance().sendLog("live_room_info_change", mapOf("rank_type" to "like"), Room::class.java)
                } else {
                    for (v in textViews) {
                        v.startAnimation(downExitAnime)
                    }
                    for (v in iconViews) {
                        v.startAnimation(upEnterAnime)
                    }
                    EventTracker.getInstance().sendLog("live_room_info_change", mapOf("rank_type" to "room_money"), Room::class.java)
                }
            }
            .`as`(autoDispose())
            .subscribe()
    }

    /**
     * Moves a view from its own position up by one parent height, and fillAfter holds it there
     * until the next animation or clearAnimation.
     */
    private val hideThisAnime: TranslateAnimation get() {
        return TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_PARENT, -1f
        ).apply {
            duration = 300
            fillAfter = true
        }
    }
    /**
     * Starts one parent height below and ends at the view's own position.
     */
    private val showThisAnime: TranslateAnimation get() {
        return TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            duration = 300
            fillAfter = true
        }
    }

    /**
     * Tab type 2 leaves the state from init, icons visible and labels GONE. Otherwise the checks
     * run in order and the first match wins. For the room owner, diggCountStyle 0 falls back to
     * the viewer's flag, and styles 1 to 3 also need isDiggCountEnabled. Example: an owner with
     * style 2, counting enabled, and tab type not 1 fails the first check and passes the second,
     * so only labels show. If nothing matches, visibility stays as it was.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val tabType = ServiceManager.getService(IRoomService::class.java).currentRoom?.anchorTabType
        when(tabType) {
            2-> {
                return
            }
            4-> {
                if (!anchor) return
                startPeriodicSlide()
            }
            3 -> {
                showTexts()
            }
            else->{
                val style1Selected = if (DiggConfig.isRoomOwner) {
                    DiggConfig.diggCountStyle == 1 && DiggConfig.isDiggCountEnabled || DiggConfig.diggCountStyle == 0 && DiggConfig.isDiggAllowed
                } else {
                    DiggConfig.isDiggAllowed
                }
                // Tab type 1 forces icons whatever the config says.
                if (style1Selected
                    || tabType == 1
                ) {
                    for (v in iconViews) {
                        v.visibility = VISIBLE
                    }
                    for (v in textViews) {
                        v.visibility = GONE
                    }
                    return
                }
                val style2Selected = if (DiggConfig.isRoomOwner) {
                    DiggConfig.diggCountStyle == 2 && DiggConfig.isDiggCountEnabled || DiggConfig.diggCountStyle == 0 && DiggConfig.isSpecialDiggStyleOne
                } else {
                    DiggConfig.isSpecialDiggStyleOne
                }
                if (style2Selected) {
                    showTexts()
                    return
                }
                val style3Selected = if (DiggConfig.isRoomOwner) {
                    DiggConfig.diggCountStyle == 3 && DiggConfig.isDiggCountEnabled || DiggConfig.diggCountStyle == 0 && DiggConfig.isSpecialDiggStyleTwo
                } else {
                    DiggConfig.isSpecialDiggStyleTwo
                }
                if (style3Selected) {
                    startPeriodicSlide()
                    return
                }
            }
        }
    }

    /**
     * The count is formatted once, used in the title string resource and shown raw in the value
     * label; safe calls skip labels that were never created.
     */
    fun setCount(count: Int) {
        val countStr = CountFormatter.formatChineseUnits(count.toLong())
        labelText?.text = ResourceUtils.getAppStringWithArgs(R.string.pns_live_rank_float_title, countStr)
        valueText?.text = countStr
    }

    companion object
}
