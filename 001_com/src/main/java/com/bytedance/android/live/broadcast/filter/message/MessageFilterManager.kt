package com.bytedance.android.live.broadcast.filter.message

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.filter.message.api.MsgFilterApi
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.network.ApiServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.bytedance.android.live.broadcast.filter.message.model.MsgFilterConfig
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.message.model.ChatTextMessage
import com.bytedance.android.livesdk.message.model.GiftMessage
import com.bytedance.android.livesdk.message.model.GiftMessage3
import com.ss.ugc.live.sdk.message.data.IMessage

/**
 * The anchor's message filter as loaded for the room: the filter options and settings from the
 * server (`config`; the filter dialogs read and change it as `filterConfig`), whether the last load
 * went through (`configLiveData`), and how many filters are on, which the filter entry shows.
 * The anchor's filtered-message panel asks it which gifts and comments the filter keeps out.
 */
class MessageFilterManager private constructor() {
    var config: MsgFilterConfig? = null

    var filterConfig: MsgFilterConfig?
        get() = config
        set(value) {
            config = value
        }

    val configLiveData = MutableLiveData<Boolean>()

    /** The room whose filter this is: the anchor's, set as its filter entry loads. */
    var roomId: Long = 0L

    /** The loaded filter, as the settings dialog names it. */
    var filterSetting: MsgFilterConfig?
        get() = config
        set(value) {
            config = value
        }

    /** Whether the last load went through, as the settings dialog names it. */
    val requestedSuccessFully: MutableLiveData<Boolean>
        get() = configLiveData

    /** The loaded filter's fans-only switch. */
    var onlySeeFans: Boolean
        get() = config?.chatFilterSetting?.onlySeeFans == true
        set(value) {
            config?.chatFilterSetting?.onlySeeFans = value
        }

    /**
     * Saves the filter as it stands for the room (a failure is told); the entry shows the new
     * count at once.
     */
    fun updateSettings() {
        configLiveData.value = configLiveData.value
        val chat = config?.chatFilterSetting
        if (roomId == 0L) {
            return
        }
        ApiServiceProvider.getInstance().getService(MsgFilterApi::class.java).updateMsgFilter(roomId,
                chat?.fansClubLevel ?: 0, chat?.userLevel ?: 0, chat?.consumeTotal ?: 0,
                config?.giftFilterSetting?.giftAmount ?: 0, chat?.onlySeeFans ?: false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { ToastUtils.showToast(R.string.ttlive_filter_set_fail) })
    }

    /** Turns every filter off, fans-only too; saved for the room when [save]. */
    fun resetAllSettings(save: Boolean) {
        config?.chatFilterSetting?.apply {
            fansClubLevel = 0
            userLevel = 0
            consumeTotal = 0
            onlySeeFans = false
        }
        config?.giftFilterSetting?.giftAmount = 0
        if (save) {
            updateSettings()
        }
    }

    /** The filters that are on: fans club level, user level, total spent, gift value, fans only. */
    fun count(): Int {
        val chat = config?.chatFilterSetting
        val gift = config?.giftFilterSetting
        return listOf(
            (chat?.fansClubLevel ?: 0) > 0,
            (chat?.userLevel ?: 0) > 0,
            (chat?.consumeTotal ?: 0) > 0,
            (gift?.giftAmount ?: 0) > 0,
            chat?.onlySeeFans == true
        ).count { it }
    }

    /** A gift worth less than the chosen amount (its diamonds times its repeats) is kept out. */
    fun shouldFilterGift(message: IMessage?): Boolean {
        val amount = config?.giftFilterSetting?.giftAmount ?: 0
        if (amount <= 0) {
            return false
        }
        val (giftId, gift, repeats) = when (message) {
            is GiftMessage -> Triple(message.giftId, message.gift, message.repeatCount)
            is GiftMessage3 -> Triple(message.giftId, message.gift, message.repeatCount.toLong())
            else -> return false
        }
        val diamonds = gift?.diamondCount
            ?: ServiceManager.getService(IGiftService::class.java)?.findGiftById(giftId)?.diamondCount ?: 0
        return diamonds * maxOf(repeats, 1L) < amount
    }

    /**
     * A comment is kept out when its sender is below the chosen user level (honor level), fan club
     * level or total spent (honor score), or is no fan while only fans are seen.
     */
    fun shouldFilterChat(message: IMessage?): Boolean {
        val setting = config?.chatFilterSetting ?: return false
        val user = (message as? ChatTextMessage)?.user ?: return false
        val honor = user.userHonor
        val fansLevel = user.fansClub?.data?.level ?: 0
        return (setting.userLevel > 0 && (honor?.level ?: 0) < setting.userLevel) ||
            (setting.fansClubLevel > 0 && fansLevel < setting.fansClubLevel) ||
            (setting.consumeTotal > 0 && (honor?.currentScore ?: 0L) < setting.consumeTotal) ||
            (setting.onlySeeFans && fansLevel <= 0)
    }

    companion object {
        private val instance = MessageFilterManager()

        @JvmStatic
        fun getInstance(): MessageFilterManager = instance
    }
}
