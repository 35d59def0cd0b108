/*
 * Decides which entries behind the toolbar's MORE button show a red dot, by comparing a server-set
 * version per key with a locally saved read version. On first access the lazy singleton merges the
 * online list with the saved list by key. refreshRedDots narrows the requested keys to those with
 * a newer version and, if the first of them qualifies, sends a visibility command to MORE.
 * showRedDot and getItem answer from that narrowed list, and saveSettings writes the merged list
 * back.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import com.bytedance.android.live.GsonProvider
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.RedDotVisibilityCommand
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class ToolbarMoreSecondRedDotManager private constructor() {


    /**
     * Gives Gson the generic List<RedDotSetting> type at runtime.
     */
    class RedDotListType : TypeToken<List<RedDotSetting>>() {}

    /**
     * Stays null when the online setting is missing or fails to parse, and refreshRedDots then
     * returns at once.
     */
    private var redDotItems: ArrayList<RedDotSetting>? = null
    private var visibleRedDotItems: ArrayList<RedDotSetting>? = null

    init {
        loadSettings()
    }

    private fun findItem(key: String?, items: ArrayList<RedDotSetting>?): RedDotSetting? {
        if (key == null || items == null) return null
        return items.firstOrNull { it.key == key }
    }

    /**
     * Version 3 with localVersion 2 gives true; equal values or a null item give false.
     */
    private fun hasNewVersion(item: RedDotSetting?) =
        item != null && item.localVersion < item.version

    //用本地保存的已读版本更新线上配置
    private fun loadSettings() {
        val onlineRedDotStr =
            LiveSettingKeys.LIVE_GROUP_TOOLBAR_ADMIN_SECOND_REDDOT.value as String?
        LiveLogger.i(TAG, "intSecondRedDotSettingList onlineRedDotStr: $onlineRedDotStr")
        val onlineSettingList = parseSettings(onlineRedDotStr)
        if (onlineSettingList != null) {
            val localRedDotStr = LivePluginProperties.LIVE_COND_REDDOT_LOCAL_SETTING.value as String?
            LiveLogger.i(TAG, "intSecondRedDotSettingList localRedDotStr: $localRedDotStr")
            val localSettingList = parseSettings(localRedDotStr)
            if (localSettingList != null) {
                // Each matched local entry is removed after its localVersion is copied. Online
                // items without a match keep localVersion 0, so any version above 0 counts as new.
                onlineSettingList.forEach { onlineItem ->
                    findItem(onlineItem.key, localSettingList)?.let {
                        onlineItem.localVersion = it.localVersion
                        localSettingList.remove(it)
                    }
                }
            }
            redDotItems = onlineSettingList
            visibleRedDotItems = ArrayList()
        }
    }

    private fun parseSettings(json: String?): ArrayList<RedDotSetting>? {
        var settings: ArrayList<RedDotSetting>? = null
        if (json != null) {
            try {
                // A parse failure is logged and yields null, the same as null input.
                settings = AppDependenciesImpl.inst().getGson().fromJson(json, RedDotListType().type)
            } catch (e: Exception) {
                LiveLogger.error(TAG, e)
            }
        }
        return settings
    }


    //刷新红点
    fun refreshRedDots(keys: List<String>?) {
        if (redDotItems.isNullOrEmpty()) {
            return
        }
        // Cleared first, so keys from an earlier refresh stop counting.
        visibleRedDotItems?.clear()
        keys?.forEach { key ->
            findItem(key, redDotItems)?.let {
                // 比较服务器版本和本地缓存版本
                if (hasNewVersion(it)) {
                    visibleRedDotItems?.add(it)
                }
            }
        }
        // This only turns the dot on; when no key qualifies, no false command is sent.
        if (hasRedDot()) {
            LiveLogger.i(TAG, "intSecondRedDotSettingList sendCommand true: ")
            ToolbarManager.getRoomToolbar().updateButtonAction(
                ToolbarButton.MORE,
                RedDotVisibilityCommand(true)
            )
        }
    }

    //红点是否需要显示
    fun hasRedDot(): Boolean = visibleRedDotItems?.let { if (it.isNotEmpty()) hasNewVersion(it.first()) else false } ?: false

    public fun showRedDot(key: String): Boolean {
        LiveLogger.i(TAG, "showRedDot key: $key")
        // A key missing from the visible list gives false.
        return hasNewVersion(getItem(key))
    }

    public fun getItem(key: String?): RedDotSetting? {
        return findItem(key, visibleRedDotItems)
    }

    fun saveSettings() {
        // Does nothing when loading produced no list; otherwise the whole merged list,
        // localVersion included, is stored.
        redDotItems?.let {
            try {
                val fullInfo = GsonProvider.getGson().toJson(redDotItems)
                LiveLogger.i(TAG, "saveRedDotSetting fullInfo: $fullInfo")
                LivePluginProperties.LIVE_COND_REDDOT_LOCAL_SETTING.value = fullInfo
            } catch (e: Exception) {
                LiveLogger.error(TAG, e)
            }
        }
    }

    companion object {
        private const val TAG = "ToolbarMoreSecondRedDotManager"
        /**
         * The synchronized lazy makes loadSettings run once, on first access.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ToolbarMoreSecondRedDotManager() }
    }

    /**
     * Fields missing from the JSON keep null or 0.
     */
    public class RedDotSetting {
        @JvmField
        @SerializedName("key")
        var key: String? = null

        @JvmField
        @SerializedName("version")
        var version: Int = 0

        @JvmField
        @SerializedName("local_version")
        var localVersion: Int = 0
    }
}
