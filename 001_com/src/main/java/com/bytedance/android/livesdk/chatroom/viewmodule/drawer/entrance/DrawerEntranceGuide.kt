/*
 * Decides from the drawer entrance setting which drawer entrance and guides to show, and tracks
 * the slide guide during a session. Every decision method rereads getEntranceSettings, so a
 * changed setting applies on the next call. showSlideGuide stores a pending action and persists
 * that the slide guide was shown. onDrawerOpened then logs how long the user took, runs that
 * action once and persists that the drawer was opened, after which shouldShowSlideGuide and
 * shouldTriggerSlideHint stay false. reset clears only the in-memory guide state, not the slide
 * counter or the persisted flags.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance

import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveEntranceGuideConfig
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.HashMap

object DrawerEntranceGuide {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    internal var hasPendingSlideGuide = false

    @JvmField
    internal var hasShownEntranceGuide = false

    /**
     * Read only by shouldShowEntranceGuide when guideType is 1; unlike the guideType 0 flag it
     * lives in memory and is not persisted.
     */
    @JvmField
    internal var hasShownDrawerGuide = false

    /**
     * Count of consecutive quick slides kept by shouldTriggerSlideHint; it drops back to 0 after
     * any slow slide.
     */
    private var slideCount = 0
    /**
     * Starting at 0 makes the first slide count as slow unless slideInterval exceeds the current
     * epoch time in milliseconds.
     */
    private var lastSlideTime: Long = 0
    private var isSlideGuideShowing = false
    /**
     * Set by showSlideGuide; onDrawerOpened reports the elapsed time only while this is positive.
     */
    private var slideStartTime: Long = 0
    private var pendingAction: Runnable? = null

    @JvmStatic
    fun reset() {
        isSlideGuideShowing = false
        slideStartTime = 0
        pendingAction = null
    }

    fun showSlideGuide(action: Runnable) {
        // If PatchProxy reports the call as supported, the method returns without running its
        // body; the same guard opens every method here except reset and getDelay.
        if (PatchProxy.proxy(arrayOf(action), this, changeQuickRedirect, false, 24830).isSupported) {
            return
        }
        isSlideGuideShowing = true
        slideStartTime = System.currentTimeMillis()
        // Once this is persisted, shouldShowSlideGuide and shouldTriggerSlideHint return false
        // from then on.
        LivePluginProperties.HAS_SHOW_NEW_DRAWER_SLIDE_GUIDE.value = true
        // Runs only if onDrawerOpened follows while the guide is showing; reset or any drawer open
        // drops it.
        pendingAction = action
    }

    fun shouldShowNewEntrance(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24838)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val f = getEntranceSettings()
        // Styles 2 and 4 use the new entrance; together with the two checks below, style 2 is new
        // and available, 3 is available and active, 4 is new and active, 0 is only available, and
        // any other value enables none of them.
        return f.entranceStyle == 2 || f.entranceStyle == 4
    }

    fun shouldShowEntranceGuide(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24826)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A stored value of "result" suppresses the entrance guide whatever guideType is.
        if (LivePluginProperties.LAST_FIRST_MORE_ANCHOR_GUIDE.value == "result") {
            return false
        }
        val f = getEntranceSettings()
        // guideType 0 shows the guide until the persisted flag is set, 1 uses the in-memory
        // hasShownDrawerGuide, and any other value never shows it.
        if (f.guideType == 0) {
            return !LivePluginProperties.HAS_SHOW_NEW_DRAWER_ENTRANCE_GUIDE.value
        }
        return if (f.guideType == 1 && !this.hasShownDrawerGuide) {
            true
        } else false
    }

    fun isDrawerAvailable(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24832)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val f = getEntranceSettings()
        return f.entranceStyle == 0 || f.entranceStyle == 2 || f.entranceStyle == 3
    }

    fun isDrawerEntranceActive(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24829)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val f = getEntranceSettings()
        return f.entranceStyle == 3 || f.entranceStyle == 4
    }

    fun shouldShowSlideGuide(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24834)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!isDrawerEntranceActive()) {
            return false
        }
        return if (LivePluginProperties.HAS_OPEN_DRAWER_BY_SLIDE.value || LivePluginProperties.HAS_SHOW_NEW_DRAWER_SLIDE_GUIDE.value) false else true
    }

    fun shouldTriggerSlideHint(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24835)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!isDrawerEntranceActive()) {
            return false
        }
        if (LivePluginProperties.HAS_OPEN_DRAWER_BY_SLIDE.value || LivePluginProperties.HAS_SHOW_NEW_DRAWER_SLIDE_GUIDE.value) {
            return false
        }
        // Two slides in a row, each within the configured interval of the previous one, trigger the hint
        val currentTimeMillis = System.currentTimeMillis()
        val previousSlideTime = this.lastSlideTime
        // Updated on every call that gets past the checks above, whatever the outcome.
        this.lastSlideTime = System.currentTimeMillis()
        // Example with slideInterval 1000: slides at 5000, 5600 and 6100 ms give gaps of 5000
        // (count reset to 0), 600 (count 1, false) and 500 (count 2, true); the count is not reset
        // after returning true, so further quick slides also return true.
        if (currentTimeMillis - previousSlideTime <= getEntranceSettings().slideInterval) {
            slideCount++
            if (slideCount >= 2) {
                return true
            }
            return false
        }
        this.slideCount = 0
        return false
    }

    /** How long (ms) the entrance guide's bubble stays open. */
    fun getDelay(): Long = getEntranceSettings().entranceGuideDuration

    fun getSlideTimeout(): Long {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24831)
        if (result.isSupported) {
            return result.result as Long
        }
        return getEntranceSettings().slideTimeout
    }

    fun onDrawerOpened() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24828).isSupported) {
            return
        }
        // Persisted first, so the slide guide and hint are disabled from now on even when no guide
        // was showing.
        LivePluginProperties.HAS_OPEN_DRAWER_BY_SLIDE.value = true
        if (this.isSlideGuideShowing) {
            val room =
                (ServiceManager.getService(IRoomService::class.java) as IRoomService).currentRoom
            // The event is skipped when no start time, room or author is available, but the
            // pending action still runs.
            if (this.slideStartTime > 0 && room != null && room.author() != null) {
                val hashMap = HashMap<String, String>()
                hashMap["room_id"] = room.id.toString()
                hashMap["anchor_id"] = room.author().id.toString()
                hashMap["duration"] = (System.currentTimeMillis() - this.slideStartTime).toString()
                EventTracker.getInstance().sendEvent("livesdk_guide_after_draw", hashMap)
            }
            // isSlideGuideShowing stays true until reset, while the pending action is cleared
            // below, so it runs at most once.
            pendingAction?.run()
        }
        pendingAction = null
    }

    fun getEntranceSettings(): LiveEntranceGuideConfig {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 24827)
        if (result.isSupported) {
            return result.result as LiveEntranceGuideConfig
        }
        // Falls back to a default LiveEntranceGuideConfig when the setting is null, so callers
        // never receive null.
        return LiveSettingKeys.LIVE_DRAWER_ENTRANCE_REDESIGN.value
            ?: LiveEntranceGuideConfig()
    }
}
