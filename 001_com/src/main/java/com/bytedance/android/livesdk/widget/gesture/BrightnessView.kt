/*
 * Reads and sets the screen brightness of one window on a 0 to 1 scale, and records gesture state
 * in a DataCenter. setWindow must be called first. Without a window, getSystemValue returns 0, and
 * setValue changes nothing but still notifies. getSystemValue falls back to the system brightness
 * setting when the window follows the system. adjustBrightness stores the values the base class
 * accepts under a DataCenter key, and syncRoomId saves the current room id there when it differs
 * from the saved one. Most methods first consult PatchProxy and return its result when the call is
 * supported.
 */
package com.bytedance.android.livesdk.widget.gesture

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.util.AttributeSet
import android.view.Window
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.math.abs

class BrightnessView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    BaseGestureView(ctx, attrs, defStyleAttr), GestureCallback {
    /**
     * Target window; every brightness read and write goes through its attributes.
     */
    private var window: Window? = null
    override fun setRoom(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, patchRedirect, false, 40072).isSupported
        ) return
        this.room = room
    }

    /**
     * Returns the icons array itself, not a copy, so a caller's change also alters it for this
     * view.
     */
    val iconArray: IntArray
        get() = icons

    private val icons: IntArray = intArrayOf(
        2130844862,
        2130844861,
        2130844860
    )
    private var room: Room? = null
    private var dataCenter: DataCenter? = null
    override fun setDataCenter(dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, patchRedirect, false, 40055)
                .isSupported
        ) return
        this.dataCenter = dataCenter
    }

    /**
     * Upper bound of the window screenBrightness scale used here. With 0 as the minimum, values
     * are fractions of full brightness.
     */
    fun getMaxValue(): Float {
        return 1.0f
    }

    fun getMinValue(): Float {
        return 0.0f
    }

    /**
     * Returns null when no DataCenter is set; -1 is the default passed for an absent entry.
     */
    private fun getGestureCacheValue(): Float? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            40058
        )
        return if (result.isSupported) {
            result.result as Float?
        } else dataCenter?.get("data_gesture_brightness_value", -1f)
    }

    /**
     * Maximum raw brightness of the platform setting, read from the system integer resource
     * config_screenBrightnessSettingMaximum. A missing resource (id 0) or any exception gives 255.
     */
    private val systemMaxBrightnessRaw: Int
        private get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                40064
            )
            if (result.isSupported) {
                return result.result as Int
            }
            return try {
                val resources = Resources.getSystem()
                val resId =
                    resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
                if (resId == 0) 255 else resources.getInteger(resId)
            } catch (ignored: Exception) {
                255
            }
        }

    private fun getSystemCacheValue(): Float? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            40070
        )
        if (result.isSupported) {
            return result.result as Float?
        }

        // Same null and -1 handling as getGestureCacheValue, but under the system brightness key.
        return dataCenter?.get("data_system_brightness_value", -1f)
    }

    fun getSystemValue(): Float {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            40059
        )
        if (result.isSupported) {
            return result.result as Float
        }
        // Without a window the value starts at getMinValue(), 0. The settings lookup below is then
        // skipped and 0 is returned.
        var value = window?.attributes?.screenBrightness ?: getMinValue()
        // -1 means the window follows the system brightness setting
        if (value == -1f) {
            try {
                val brightness = Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
                val maxBrightness = systemMaxBrightnessRaw
                // Example: a setting of 128 with maximum 255 gives about 0.50. A raw value
                // above the maximum divides by 1024 instead, so 512 gives 0.5. If reading fails,
                // value stays -1.
                value = brightness.toFloat() / if (abs(brightness) > maxBrightness) 1024 else maxBrightness
            } catch (ignored: Throwable) {
            }
        }
        // Logs whether the window is missing, which accounts for a result of 0.
        Logger.d("BrightnessView", "getSystemValue, window is null=${window == null}, value=$value")
        return value
    }

    fun setValue(value: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 40061).isSupported
        ) return
        // Errors while writing the attributes are swallowed. notifyValueChanged runs whether or
        // not a window was set and whether or not the write succeeded.
        try {
            window?.run {
                // Inside run the receiver is the window, but the code reads the property again.
                // Reassigning the attributes is what applies the new brightness.
                val params = window!!.attributes
                params.screenBrightness = value
                window?.attributes = params
            }
        } catch (ignored: Throwable) {
        }
        notifyValueChanged(value)
    }

    override fun syncRoomId() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 40071).isSupported
        ) return
        // The base sync runs first, then the room id is saved here if needed.
        super.syncRoomId()
        saveRoomIdIfNeeded()
    }

    private fun saveRoomIdIfNeeded() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 40069).isSupported
        ) return
        if (shouldSaveRoomId()) {
            // Stores room?.id, which is null when setRoom was never called.
            dataCenter?.put("data_gesture_brightness_room_id", room?.id)
        }
    }

    /**
     * Returns true when the saved id is the -1 default, meaning none was saved, or when it differs
     * from the current room id. For example, saved 42 with room 42 gives false, and room 43 gives
     * true. With no DataCenter the saved id is null, so the result is true if a room is set and
     * false if not.
     */
    private fun shouldSaveRoomId(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 40063)
        if (result.isSupported) return result.result as Boolean
        val savedRoomId: Long? = dataCenter?.get("data_gesture_brightness_room_id", -1L)
        if (savedRoomId != null && savedRoomId == -1L) return true
        return room?.id != savedRoomId
    }

    /**
     * Must be called before brightness can be read from or written to a window.
     */
    fun setWindow(window: Window) {
        if (PatchProxy.proxy(arrayOf<Any?>(window), this, patchRedirect, false, 40062).isSupported
        ) return
        this.window = window
    }

    override fun adjustBrightness(value: Float): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 40068)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The value is cached only when the base class accepts the adjustment. A rejected value
        // leaves the stored one unchanged.
        return if (super.adjustBrightness(value)) {
            dataCenter?.put(
                "data_gesture_brightness_value", value
            )
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * Static redirect shared by all PatchProxy calls in this class; it starts null.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
