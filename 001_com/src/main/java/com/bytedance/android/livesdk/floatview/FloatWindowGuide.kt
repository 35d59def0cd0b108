/*
 * Decides whether the live room's small floating window, its guides and the play-setting guide
 * should be offered, and it opens the window or the guide dialog. Each query first asks
 * PatchProxy.proxy and returns the patched result when isSupported is true. isNotOwnerRoom checks
 * the inside switch instead. Every other query requires isOutsideEnabled. Stored flags
 * (LIVE_FLOAT_WINDOW_GUIDE, LIVE_PLAY_SETTING_GUIDE) are written by showGuideDialog and
 * markPlaySettingGuideShown and then veto later guides. The in-memory guideShown must be set
 * through setGuideShown before shouldShowGuide can return true. The guide-type setting splits the
 * guides: type 1 goes to shouldShowTypedGuide and type 0 goes to shouldShowGuide.
 */
package com.bytedance.android.livesdk.floatview

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.live.utility.HostContext
import com.bytedance.android.live.utility.ServiceManager
import com.bytedance.android.livesdk.chatroom.helper.RoomUserAttr
import com.bytedance.android.livesdk.chatroom.helper.TextWidgetFlags
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.floatwindow.FloatWindowUtils
import com.bytedance.android.livesdk.guide.GuideLogger
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object FloatWindowGuide {

    /**
     * Passed to every PatchProxy.proxy call in this object, together with a per-method number that
     * identifies the method.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Lives only in memory and nothing here resets it. It stays false until setGuideShown runs,
     * and while false it blocks shouldShowGuide.
     */
    private var guideShown = false
    /**
     * Set by openFloatWindow and not read anywhere in this object.
     */
    internal var floatWindowOpened = false

    // Always marks the guide as shown; the argument is ignored.
    @JvmStatic
    fun setGuideShown(shown: Boolean) {
        guideShown = true
    }

    /** The play settings were opened: neither the small-window guide nor the play setting guide shows again. */
    @JvmStatic
    fun markPlaySettingGuideShown() {
        LivePluginProperties.LIVE_FLOAT_WINDOW_GUIDE.setValue(true)
        LivePluginProperties.LIVE_PLAY_SETTING_GUIDE.setValue(true)
    }

    /**
     * True only when all three hold: the outside switch is on, the stored open preference is true
     * and the overlay permission is held. A null context is handed straight to hasPermission.
     */
    fun shouldOpenFloatWindow(context: Context?): Boolean {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(context),
                this, changeQuickRedirect, false, 28550)
        if (patch.isSupported) {
            return (patch.result as Boolean)
        }
        if (isOutsideEnabled()) {
            return LivePluginProperties.LIVE_FLOAT_WINDOW_OPEN.getValue() as Boolean && FloatWindowUtils.hasPermission(context)
        }
        return false
    }

    fun openFloatWindow(context: Context) {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(context),
                this, changeQuickRedirect, false, 28549)
        if (patch.isSupported) {
            return
        }
        // Set before the permission request, whatever the request's outcome.
        floatWindowOpened = true
        FloatWindowUtils.requestPermission(context)
    }


    /**
     * Each check below can veto the guide, and only guide type 1 with no veto returns true. For
     * example, the outside switch on, no room or text flags, no active GuideLogger, the stored
     * guide flag false and type 1 give true. A null type gives false.
     */
    fun shouldShowTypedGuide(): Boolean {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                this, changeQuickRedirect, false, 28548)
        if (patch.isSupported) {
            return (patch.result as Boolean)
        }
        if (!isOutsideEnabled()) return false
        if (RoomUserAttr.isSet()) {
            return false
        }
        if (TextWidgetFlags.isFlagSet()) {
            return false
        }

        if (GuideLogger.isActive()) {
            return false
        }
        // Once showGuideDialog or markPlaySettingGuideShown has stored true, this guide and the
        // type-0 guide stay off.
        if (LivePluginProperties.LIVE_FLOAT_WINDOW_GUIDE.getValue() as Boolean) {
            return false
        } else {
            val value = LiveSettingKeys.LIVE_FLOAT_WINDOW_GUIDE_TYPE.getValue()
                    ?: return false
            // guide type 1 selects this guide
            return value == 1
        }
    }

    /**
     * The type-0 guide also needs setGuideShown to have been called in this process and the
     * overlay permission to be missing. With type 0 and guideShown true but permission already
     * granted, it returns false.
     */
    fun shouldShowGuide(): Boolean {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                this, changeQuickRedirect, false, 28554)
        if (patch.isSupported) {
            return (patch.result as Boolean)
        }
        if (!isOutsideEnabled()) {
            return false
        }

        if (LivePluginProperties.LIVE_FLOAT_WINDOW_GUIDE.getValue() as Boolean) {
            return false
        } else {
            val value = LiveSettingKeys.LIVE_FLOAT_WINDOW_GUIDE_TYPE.getValue()
                    ?: return false
            // guide type 0 selects this guide
            return (value == 0) && guideShown && !FloatWindowUtils.hasPermission(HostContext.getContext())
        }
    }

    fun shouldShowPlayGuide(): Boolean {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                this, changeQuickRedirect, false, 28556)
        if (patch.isSupported) {
            return (patch.result as Boolean)
        }
        // Does not depend on the guide type. Only the stored play-setting flag and the outside
        // switch decide it.
        return !(LivePluginProperties.LIVE_PLAY_SETTING_GUIDE.getValue() as Boolean) && isOutsideEnabled()
    }

    fun isOutsideEnabled(): Boolean {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                this, changeQuickRedirect, false, 28555)
        if (patch.isSupported) {
            return (patch.result as Boolean)
        }
        // Needs both the server switch and API level 21 or higher. Every should* method except
        // isNotOwnerRoom starts with this.
        return LiveSettingKeys.LIVE_FLOAT_WINDOW_OUTSIDE_ENABLE.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }


    fun isNotOwnerRoom(): Boolean {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                this, changeQuickRedirect, false, 28553)
        if (patch.isSupported) {
            return (patch.result as Boolean)
        }
        // With the inside switch off this returns false, whatever the room is.
        if (!LiveSettingKeys.LIVE_FLOAT_WINDOW_INSIDE_ENABLE.value) return false
        val ownerUserId = ServiceManager.getService(RoomService2::class.java)?.currentRoom?.owner?.id
        val currentUserId = ServiceManager.getService(UserHostService::class.java)?.user()?.userId
        // A missing service or id gives null. Both null compares equal and returns false, while
        // exactly one null returns true.
        return ownerUserId != currentUserId
    }

    fun showGuideDialog(activity: Activity): Dialog? {
        var patch: PatchProxyResult = PatchProxy.proxy(arrayOf(activity), this,
                changeQuickRedirect, false, 28557)
        if (patch.isSupported) {
            return (patch.result as Dialog)
        }
        // The stored flag is set only after show(), so shouldShowGuide and shouldShowTypedGuide
        // return false from then on. The show event is then logged.
        val dialog = GuideDialog(activity)
        dialog.show()
        LivePluginProperties.LIVE_FLOAT_WINDOW_GUIDE.setValue(true)
        MiniWindowLogger.instance.sendGuideShow()
        return dialog
    }

}
