/*
 * A tool-area entry that Gson maps from a key, a priority and a bit set of show flags. flagOf
 * gives bits 1 and 2, flagOfType gives 4 to 32 per live mode, and hasFlag, addFlag and removeFlag
 * test and change them. updateToolAreaFlags merges bits 1 and 2 from the settings entry with the
 * same key. Equality and hashing use only the key.
 */
package com.bytedance.android.livesdk.config

import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.common.utility.StringUtils
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveStartToolAreaConfig {
    @SerializedName("key") @JvmField var key: String = ""
    @SerializedName("priority") @JvmField var priority: Int = 0
    @SerializedName("showable") @JvmField var showFlags: Int = 0

    /**
     * Copies flags 2 and 1 from the configured entry with the same key, if any.
     */
    fun updateToolAreaFlags() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 26999).isSupported) {
            return
        }
        val configs = LiveConfigSettingKeys.LIVE_START_TOOL_AREA_CONFIG.value
        @Suppress("UNCHECKED_CAST")
        val configList = configs as List<LiveStartToolAreaConfig>
        // The first entry whose key matches wins. With no match, config is null and both checks
        // below fail, so the flags stay unchanged.
        val config = configList.firstOrNull { StringUtils.equal(it.key, key) }
        // Bits are only added here and never cleared, so flags already set on this entry survive
        // the merge.
        if (config?.hasFlag(2) == true) {
            addFlag(2)
        }
        if (config?.hasFlag(1) == true) {
            addFlag(1)
        }
    }

    fun hasFlag(flag: Int): Boolean {
        // Every bit of flag must be set. For a mask such as 6 this is true only when both 2 and 4
        // are on, and a flag of 0 is always true.
        return (showFlags and flag) == flag
    }

    fun addFlag(flag: Int) {
        showFlags = showFlags or flag
    }

    fun removeFlag(flag: Int) {
        // Clears only the bits of flag. With showFlags 7 and flag 2 the result is 5.
        showFlags = showFlags and flag.inv()
    }

    override fun equals(other: Any?): Boolean {
        val patch = quickRedirect
        val result = PatchProxy.proxy(arrayOf(other), this, patch, false, 26992)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals this one. Priority
        // and flags play no part.
        if (javaClass != other?.javaClass) return false
        return StringUtils.equal(key, (other as LiveStartToolAreaConfig).key)
    }

    override fun hashCode(): Int {
        val patch = quickRedirect
        val result = PatchProxy.proxy(emptyArray<Any>(), this, patch, false, 26991)
        if (result.isSupported) {
            return result.result as Int
        }
        return key.hashCode()
    }

    companion object {
        @JvmField var quickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun flagOfType(type: LiveMode?): Int {
            val patch = quickRedirect
            val result = PatchProxy.proxy(arrayOf(type), this, patch, false, 26989)
            if (result.isSupported) {
                return result.result as Int
            }
            // A null mode, or any mode not listed, maps to 0, which sets no bit.
            return when (type) {
                LiveMode.VIDEO -> 4
                LiveMode.AUDIO -> 8
                LiveMode.SCREEN_RECORD -> 16
                LiveMode.THIRD_PARTY -> 32
                else -> 0
            }
        }

        @JvmStatic
        fun flagOf(pure: Boolean): Int {
            // Pure gives 2 and otherwise 1: the two bits updateToolAreaFlags copies.
            return if (pure) {
                2
            } else {
                1
            }
        }
    }
}
