/*
 * Holds the start-live screen's state in lazily created LiveData holders and runs the server calls
 * that feed them. Most getters first pass the call to PatchProxy.proxy with changeQuickRedirect.
 * Only when that result is not supported do they return their lazy backing holder, which then
 * stays the same object for the life of the view model. Server requests become Rx subscriptions
 * whose success and error Consumers post results into the holders, report events or log stack
 * traces. The room handlers also set a Message on messageLiveData and then call proceed on
 * finishListener. onCleared disposes the room, ban-info, permission, countdown and poll
 * subscriptions.
 */
package com.bytedance.android.live.broadcast.preview

import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.base.exception.ApiException2
import com.bytedance.android.live.base.model.status.StatusModel
import com.bytedance.android.live.base.model.anchor.AnchorConfigModel
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi
import com.bytedance.android.live.broadcast.api.model.Game
import com.bytedance.android.live.broadcast.api.model.ShoppingCartModel
import com.bytedance.android.live.broadcast.channel.ChannelHelper
import com.bytedance.android.live.broadcast.model.BanInfo
import com.bytedance.android.live.broadcast.model.Category
import com.bytedance.android.live.broadcast.model.CategoryInfo
import com.bytedance.android.live.broadcast.model.LiveState
import com.bytedance.android.live.broadcast.model.PermissionResult
import com.bytedance.android.live.broadcast.model.StartConfig
import com.bytedance.android.live.broadcast.preview.chain.ChainLink
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.core.log2.JsonUtils
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.impl.ninepatch.TrialBroadcastHelper
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.network.response.DataResponse
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.model.RoomInfoModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveStartToolAreaConfig
import com.bytedance.android.livesdk.model.GameCategory
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdkapi.depend.model.Sticker
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * Nearly every holder is declared `by lazy`, so it is built only on first read. Those with an
 * apply block get their default value at that moment, not when the view model is constructed.
 */
class StartLiveViewModel : ViewModel() {
    /**
     * Starts at 0, so observers of duration see zero until something sets a value.
     */
    private val durationData by lazy {
        NextLiveData<Long>().apply { value = 0L }
    }

    /**
     * Seeded from the KEY_LIVE_CAMERA_TYPE plugin property on first read. A later change to that
     * property does not reach this holder.
     */
    private val cameraTypeData by lazy {
        NextLiveData<Int>().apply { value = LivePluginProperties.KEY_LIVE_CAMERA_TYPE.raw }
    }

    /**
     * The countdown's subscription. cancelCountdown disposes it and resets it to null.
     */
    internal var countdownDisposable: Disposable? = null
    /**
     * AnchorRoomCreatedHandler and AnchorRoomFailedHandler call proceed on this after setting
     * their Message. While it is null, nothing runs next.
     */
    var finishListener: ChainLink? = null
    /**
     * notifyPreviewReady calls proceed on this link. Left null, notifyPreviewReady has no effect.
     */
    var previewListener: ChainLink? = null
    /** The anchor's live data, as the start-live screen fetched it. */
    val liveModelData = MutableLiveData<com.bytedance.android.live.base.model.data.DataModel>()
    private val streamTypeData by lazy {
        NextLiveData<CategoryInfo>().apply { value = CategoryInfo() }
    }
    private val liveInfoData by lazy {
        MutableLiveData<ShoppingCartModel>().apply { value = ShoppingCartModel() }
    }
    private val selectedIndexData by lazy {
        NextLiveData<Int>().apply { value = 0 }
    }
    private val roomInfoData by lazy {
        MutableLiveData<RoomInfoModel>().apply { value = RoomInfoModel() }
    }
    private val broadcastConfigData by lazy {
        NextLiveData<Category>().apply { value = Category() }
    }
    private val statusDataLazy by lazy {
        MutableLiveData<StatusModel>().apply { value = StatusModel.defaultOne() }
    }
    /**
     * Has no initial value, so its value stays null until a caller sets a map.
     */
    private val extraParamsData by lazy { MutableLiveData<HashMap<String, String>>() }
    private val messageData by lazy {
        MutableLiveData<Message>()
    }
    /**
     * Public and read directly, unlike most holders here, which are reached through a getter that
     * consults PatchProxy first.
     */
    val pendingRoomLazy by lazy { MutableLiveData<Room>() }
    private val titleDataLazy by lazy { MutableLiveData<String>() }
    private val roomIdDataLazy by lazy { MutableLiveData<Long>() }
    private val loadingDataLazy by lazy { MutableLiveData<Boolean>() }
    private val streamSettingData by lazy { MutableLiveData<Int>() }
    private val startLiveStateData by lazy { MutableLiveData<LiveState>() }
    private val liveStopStateData by lazy { MutableLiveData<LiveState>() }
    private val micEnabledData by lazy { MutableLiveData<Boolean>() }
    /**
     * Backing holder for permissionResult. fetchPermission fills it through
     * PermissionResultHandler or PermissionErrorHandler.
     */
    private val permissionResultData: MutableLiveData<PermissionResult> by lazy {
        MutableLiveData<PermissionResult>()
    }
    /**
     * Reads the tool-area list from LIVE_START_TOOL_AREA_CONFIG once, on first access. A settings
     * change after that is not seen by this holder.
     */
    private val toolAreaConfigData by lazy {
        NextLiveData<List<LiveStartToolAreaConfig>>().apply {
            value = LiveConfigSettingKeys.LIVE_START_TOOL_AREA_CONFIG.value
        }
    }
    private val countDataLazy by lazy { MutableLiveData<Int>() }
    private val extraDataLazy by lazy { MutableLiveData<HashMap<String, String>>() }
    internal var pendingDisposable: Disposable? = null
    private val stickerDataLazy by lazy {
        NextLiveData<Sticker>()
    }
    private val selectedStickerData by lazy {
        NextLiveData<Sticker>()
    }
    private val startConfigData by lazy {
        NextLiveData<StartConfig>()
    }
    private val anchorConfigData by lazy {
        NextLiveData<AnchorConfigModel>().apply { value = AnchorConfigModel() }
    }
    /**
     * Public and mutable, so code outside this class may store a subscription here. onCleared
     * disposes whatever it holds.
     */
    var roomDisposable: Disposable? = null
    /**
     * Set by fetchBanUserInfo and disposed in onCleared.
     */
    private var banUserDisposable: Disposable? = null
    /**
     * Set by fetchPermission. onCleared disposes and clears it.
     */
    private var permissionDisposable: Disposable? = null
    private val mirrorData by lazy {
        NextLiveData<Boolean>().apply { value = false }
    }
    /**
     * Holds 20 until another value is set.
     */
    private val maxDurationData by lazy {
        NextLiveData<Int>().apply { value = 20 }
    }
    private val countdownEnabledData by lazy {
        NextLiveData<Boolean>().apply { value = false }
    }
    private val roomTypeData by lazy {
        NextLiveData<LiveMode>().apply { value = LiveMode.VIDEO }
    }

    /**
     * Disposed by cancelPolling, which onCleared calls.
     */
    internal var pollDisposable: Disposable? = null
    private val roomExtraData by lazy {
        NextLiveData<GameCategory>().apply { value = GameCategory() }
    }
    private val gameDataLazy by lazy { MutableLiveData<Game>() }
    private val previewModeData by lazy {
        NextLiveData<Int>().apply { value = 1 }
    }
    private val roomDataLazy by lazy { MutableLiveData<Room>() }
    private val consentDataLazy by lazy { MutableLiveData<ApiResponse2<BanInfo>>() }
    private val roomStateDataLazy by lazy { MutableLiveData<Room>() }
    private val messageTextData by lazy { MutableLiveData<String>() }
    private val liveModeData by lazy {
        NextLiveData<Int>().apply { value = 2 }
    }
    private val liveTitleData by lazy { MutableLiveData<String>() }
    /** Set when the screen is to show the text on streaming from the computer (third-party mode, approved). */
    val obsVisibilityLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * The changeQuickRedirect here is the one the view model's own members and obtainMessage pass
     * to PatchProxy.proxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds a Message holding what and obj for messageLiveData. The room handlers use what 3
         * with the created Room and what 4 with the Throwable. When PatchProxy reports the call as
         * supported, its result is returned in place of a new Message.
         */
        fun obtainMessage(what: Int, obj: Any?): Message {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(what, obj),
                this,
                changeQuickRedirect,
                false,
                3658
            )
            if (result.isSupported) {
                return result.result as Message
            }
            val message = Message()
            message.what = what
            message.obj = obj
            return message
        }
    }

    /**
     * Every getter of this shape works the same way: a supported proxy result replaces the backing
     * holder. A caller may therefore get a LiveData other than the lazy field, and must
     * cast-compatible data to match.
     */
    val startLiveState: MutableLiveData<LiveState>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3719)
            if (result.isSupported) {
                return result.result as MutableLiveData<LiveState>
            }
            return startLiveStateData
        }

    val liveStopState: MutableLiveData<LiveState>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3756)
            if (result.isSupported) {
                return result.result as MutableLiveData<LiveState>
            }
            return liveStopStateData
        }

    val micEnabled: MutableLiveData<Boolean>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3733)
            if (result.isSupported) {
                return result.result as MutableLiveData<Boolean>
            }
            return micEnabledData
        }

    val countData: MutableLiveData<Int>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3723)
            if (result.isSupported) {
                return result.result as MutableLiveData<Int>
            }
            return countDataLazy
        }

    val extraData: MutableLiveData<HashMap<String, String>>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3727)
            if (result.isSupported) {
                return result.result as MutableLiveData<HashMap<String, String>>
            }
            return extraDataLazy
        }

    val duration: NextLiveData<Long>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3717)
            if (result.isSupported) {
                return result.result as NextLiveData<Long>
            }
            return durationData
        }

    /**
     * Carries Messages made by obtainMessage: what 3 with a Room after creation, and what 4 with a
     * Throwable after a failure.
     */
    val messageLiveData: MutableLiveData<Message>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3753)
            if (result.isSupported) {
                return result.result as MutableLiveData<Message>
            }
            return messageData
        }

    val roomData: MutableLiveData<Room>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3715)
            if (result.isSupported) {
                return result.result as MutableLiveData<Room>
            }
            return roomDataLazy
        }

    /**
     * fetchBanUserInfo posts the full ApiResponse2 here, not only its data.
     */
    val consentData: MutableLiveData<ApiResponse2<BanInfo>>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3760)
            if (result.isSupported) {
                return result.result as MutableLiveData<ApiResponse2<BanInfo>>
            }
            return consentDataLazy
        }

    /**
     * RoomCreateSuccessHandler posts the Room from its response here.
     */
    val roomStateData: MutableLiveData<Room>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3754)
            if (result.isSupported) {
                return result.result as MutableLiveData<Room>
            }
            return roomStateDataLazy
        }

    /** The permission result, as the settings dialog reads it. */
    fun getPermissionResult(): MutableLiveData<PermissionResult> = permissionResult

    val permissionResult: MutableLiveData<PermissionResult>
        @JvmName("permissionResultData") get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3730)
            if (result.isSupported) {
                return result.result as MutableLiveData<PermissionResult>
            }
            return permissionResultData
        }

    /**
     * Derives a mode from LIVE_SETTING_GIFT_OPEN: 2 gives 3, 3 gives 1, and null or any unlisted
     * value gives 1. Setting 1 gives 1 or 2, depending on the use-default switch. For example, a
     * stored 1 with LIVE_SETTING_GIFT_OPEN_USE_DEFAULT false returns 2, and with it true returns
     * 1.
     */
    val giftOpenMode: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3742)
            if (result.isSupported) {
                return result.result as Int
            }
            val giftOpen = LivePluginProperties.LIVE_SETTING_GIFT_OPEN.value
            if (giftOpen != null) {
                when (giftOpen) {
                    2 -> {
                        return 3
                    }

                    3 -> {
                        return 1
                    }

                    // Setting 1 depends on whether the default gift switch is used
                    1 -> {
                        return if (LivePluginProperties.LIVE_SETTING_GIFT_OPEN_USE_DEFAULT.value) 1 else 2
                    }

                    else -> return 1
                }
            } else {
                return 1
            }
        }

    /**
     * Lets the preview chain continue by calling proceed on previewListener. A supported proxy
     * result skips this.
     */
    fun notifyPreviewReady() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3731).isSupported) {
            previewListener?.proceed()
        }
    }

    /**
     * Disposes the countdown subscription only while it is live, then forgets it. A second call,
     * such as the one from onCleared, does nothing more.
     */
    fun cancelCountdown() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3737).isSupported) {
            return
        }
        if (!(countdownDisposable == null || countdownDisposable!!.isDisposed())) {
            countdownDisposable?.dispose()
        }
        countdownDisposable = null
    }

    /**
     * Works like cancelCountdown, but for the poll subscription. Being private, it is reached here
     * only from onCleared.
     */
    private fun cancelPolling() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3724).isSupported) {
            return
        }
        if (!(pollDisposable == null || pollDisposable!!.isDisposed())) {
            pollDisposable?.dispose()
        }
        pollDisposable = null
    }

    // Stores the trial broadcast state delivered with the start config
    private fun processTrialInfo(response: ApiResponse2<StartConfig>) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 3739).isSupported) {
            return
        }
        // A response with no data turns trial off and clears the hint to an empty string, while
        // trialRoomId keeps whatever it held.
        if (response.data == null) {
            TrialBroadcastHelper.getInstance().setTrialEnabled(false)
            TrialBroadcastHelper.getInstance().trialHint = ""
            return
        }
        val config = response.data
        // A missing trialInfo counts as disabled, and the hint then becomes null rather than
        // empty.
        TrialBroadcastHelper.getInstance().setTrialEnabled(config.trialInfo?.enabled == true)
        TrialBroadcastHelper.getInstance().trialHint = response.data.trialInfo?.hint
        val trialInfo = response.data.trialInfo
        // trialRoomId is overwritten only when trialInfo is present, so with it absent an id from
        // an earlier response remains. AnchorRoomCreatedHandler reads this id when a trial room
        // comes back without an id.
        if (trialInfo != null) {
            TrialBroadcastHelper.getInstance().trialRoomId = trialInfo.roomId.toLong()
        }
    }

    val toolAreaConfig: NextLiveData<List<LiveStartToolAreaConfig>>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3725)
            if (result.isSupported) {
                return result.result as NextLiveData<List<LiveStartToolAreaConfig>>
            }
            return toolAreaConfigData
        }

    val stickerData: NextLiveData<Sticker>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3749)
            if (result.isSupported) {
                return result.result as NextLiveData<Sticker>
            }
            return stickerDataLazy
        }

    val selectedSticker: NextLiveData<Sticker>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3736)
            if (result.isSupported) {
                return result.result as NextLiveData<Sticker>
            }
            return selectedStickerData
        }

    /**
     * RoomRouteSuccessHandler posts here. The value is null when the response carried no data.
     */
    val startConfig: NextLiveData<StartConfig>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3735)
            if (result.isSupported) {
                return result.result as NextLiveData<StartConfig>
            }
            return startConfigData
        }

    val liveInfo: MutableLiveData<ShoppingCartModel>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3711)
            if (result.isSupported) {
                return result.result as MutableLiveData<ShoppingCartModel>
            }
            return liveInfoData
        }

    val streamType: NextLiveData<CategoryInfo>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3712)
            if (result.isSupported) {
                return result.result as NextLiveData<CategoryInfo>
            }
            return streamTypeData
        }

    val anchorConfig: NextLiveData<AnchorConfigModel>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3718)
            if (result.isSupported) {
                return result.result as NextLiveData<AnchorConfigModel>
            }
            return anchorConfigData
        }

    val mirrorEnabled: NextLiveData<Boolean>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3716)
            if (result.isSupported) {
                return result.result as NextLiveData<Boolean>
            }
            return mirrorData
        }

    val maxDuration: NextLiveData<Int>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3720)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            return maxDurationData
        }

    val countdownEnabled: NextLiveData<Boolean>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3747)
            if (result.isSupported) {
                return result.result as NextLiveData<Boolean>
            }
            return countdownEnabledData
        }

    /**
     * Starts as LiveMode.VIDEO. AnchorRoomCreatedHandler turns its current value into the
     * live_type field.
     */
    val roomType: NextLiveData<LiveMode>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3750)
            if (result.isSupported) {
                return result.result as NextLiveData<LiveMode>
            }
            return roomTypeData
        }

    val cameraType: NextLiveData<Int>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3751)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            return cameraTypeData
        }

    val gameData: MutableLiveData<Game>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3740)
            if (result.isSupported) {
                return result.result as MutableLiveData<Game>
            }
            return gameDataLazy
        }

    val selectedIndex: NextLiveData<Int>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3722)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            return selectedIndexData
        }

    val messageText: MutableLiveData<String>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3758)
            if (result.isSupported) {
                return result.result as MutableLiveData<String>
            }
            return messageTextData
        }

    val liveTitle: MutableLiveData<String>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3726)
            if (result.isSupported) {
                return result.result as MutableLiveData<String>
            }
            return liveTitleData
        }

    val liveMode: NextLiveData<Int>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3714)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            return liveModeData
        }

    val roomInfo: MutableLiveData<RoomInfoModel>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3708)
            if (result.isSupported) {
                return result.result as MutableLiveData<RoomInfoModel>
            }
            return roomInfoData
        }

    val roomExtra: NextLiveData<GameCategory>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3741)
            if (result.isSupported) {
                return result.result as NextLiveData<GameCategory>
            }
            return roomExtraData
        }

    val previewMode: NextLiveData<Int>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3709)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            return previewModeData
        }

    val broadcastConfig: NextLiveData<Category>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3729)
            if (result.isSupported) {
                return result.result as NextLiveData<Category>
            }
            return broadcastConfigData
        }

    val statusData: MutableLiveData<StatusModel>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3734)
            if (result.isSupported) {
                return result.result as MutableLiveData<StatusModel>
            }
            return statusDataLazy
        }

    val extraParams: MutableLiveData<HashMap<String, String>>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3713)
            if (result.isSupported) {
                return result.result as MutableLiveData<HashMap<String, String>>
            }
            return extraParamsData
        }

    val titleData: MutableLiveData<String>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3710)
            if (result.isSupported) {
                return result.result as MutableLiveData<String>
            }
            return titleDataLazy
        }

    val roomIdData: MutableLiveData<Long>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3759)
            if (result.isSupported) {
                return result.result as MutableLiveData<Long>
            }
            return roomIdDataLazy
        }

    val loadingData: MutableLiveData<Boolean>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3721)
            if (result.isSupported) {
                return result.result as MutableLiveData<Boolean>
            }
            return loadingDataLazy
        }

    /**
     * Runs when the owner discards the view model. It disposes the room, ban-info and permission
     * subscriptions, then the countdown and poll ones. It nulls each field, so a repeat call finds
     * nothing left to dispose. super.onCleared runs first, inside the same proxy check.
     */
    public override fun onCleared() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3732).isSupported) {
            super.onCleared()
            if (!(roomDisposable == null || roomDisposable!!.isDisposed())) {
                roomDisposable?.dispose()
            }
            roomDisposable = null
            if (!(banUserDisposable == null || banUserDisposable!!.isDisposed())) {
                banUserDisposable?.dispose()
            }
            banUserDisposable = null
            permissionDisposable?.dispose()
            permissionDisposable = null
            cancelCountdown()
            cancelPolling()
        }
    }

    /**
     * Error Consumer that only logs the throwable's stack trace under the StartLiveViewModel tag.
     * fetchBanUserInfo uses it, so a failed ban-info request leaves consentData unchanged.
     */
    object StackTraceLogger : Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 3691).isSupported) {
                LiveLogger.logStackTrace(6, "StartLiveViewModel", throwable.stackTrace)
            }
        }
    }

    /**
     * Posts null on failure. Observers of permissionResult thus get null both for a failed request
     * and for a response without data.
     */
    class PermissionErrorHandler internal constructor(private val viewModel: StartLiveViewModel) :
        Consumer<Throwable> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 3704).isSupported) {
                // postValue may be called from any thread, and LiveData delivers the value to
                // observers on the main thread.
                viewModel.permissionResult.postValue(null)
            }
        }
    }

    /**
     * Posts the response's data, which may itself be null, into permissionResult.
     */
    class PermissionResultHandler internal constructor(private val viewModel: StartLiveViewModel) :
        Consumer<ApiResponse2<PermissionResult>> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: ApiResponse2<PermissionResult>) {
            if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 3703).isSupported) {
                viewModel.permissionResult.postValue(response.data)
            }
        }
    }

    /** Asks the server what the anchor may do in the room it starts; a failure posts null. */
    fun fetchPermission() {
        // The request goes through RxUtils.createSubject() before subscribe. A result goes to
        // PermissionResultHandler and any error to PermissionErrorHandler. There is no PatchProxy
        // check in this method.
        permissionDisposable = ApiServiceProvider.getInstance().getService(BroadcastRoomApi::class.java).getAnchorPermission()
            .compose<ApiResponse2<PermissionResult>>(RxUtils.createSubject())
            .subscribe(PermissionResultHandler(this), PermissionErrorHandler(this))
    }

    /**
     * Requests the user's ban info through ChannelHelper's client and posts each response into
     * consentData. Errors go only to StackTraceLogger, so observers get no update on failure.
     */
    fun fetchBanUserInfo() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3745).isSupported) {
            val create = ChannelHelper.inst().client().getBanUserInfoApi()
            this.banUserDisposable = create.banUserInfo
                .compose<ApiResponse2<BanInfo>>(RxUtils.createSubject())
                .subscribe(
                    Consumer<ApiResponse2<BanInfo>> { response ->
                        this@StartLiveViewModel.consentData.postValue(response)
                    },
                    StackTraceLogger
                )
        }
    }

    /**
     * Success Consumer for a room response: posts its Room into roomStateData, then reports code
     * 40 to ttlive_create_room_route_all.
     */
    class RoomCreateSuccessHandler internal constructor(private val viewModel: StartLiveViewModel) :
        Consumer<DataResponse<Room>> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: DataResponse<Room>) {
            if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 3667).isSupported) {
                viewModel.roomStateData.postValue(response.data)
                EventReporter.report("ttlive_create_room_route_all", 40, null as JSONObject?)
            }
        }
    }

    /**
     * Builds a JSON with error_msg from the throwable's toString and, for an ApiException2 only,
     * its error_code. It reports that JSON with code 21 to both ttlive_create_room_route_all and
     * ttlive_create_room_route_error, then logs the stack trace.
     */
    object RoomRouteErrorReporter : Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 3679).isSupported) {
                val message = JSONObject()
                // Other throwables carry no code, so the JSON then holds error_msg alone.
                if (throwable is ApiException2) {
                    JsonUtils.putString(message, "error_code", throwable.errorCode.toString())
                }
                JsonUtils.putString(message, "error_msg", throwable.toString())
                EventReporter.report("ttlive_create_room_route_all", 21, message)
                EventReporter.report("ttlive_create_room_route_error", 21, message)
                LiveLogger.logStackTrace(6, "StartLiveViewModel", throwable.stackTrace)
            }
        }
    }

    /**
     * Posts the StartConfig into startConfig, reports code 20 to ttlive_create_room_route_all, and
     * then passes the same response to processTrialInfo. The post happens even when data is null.
     */
    class RoomRouteSuccessHandler internal constructor(private val viewModel: StartLiveViewModel) :
        Consumer<ApiResponse2<StartConfig>> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: ApiResponse2<StartConfig>) {
            if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 3678).isSupported) {
                viewModel.startConfig.postValue(response.data)
                EventReporter.report("ttlive_create_room_route_all", 20, null as JSONObject?)
                viewModel.processTrialInfo(response)
            }
        }
    }

    /**
     * Sends the same report as RoomRouteErrorReporter, but with code 41 in both events, the error
     * counterpart of the 40 sent by RoomCreateSuccessHandler.
     */
    object CreateRoomErrorReporter : Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 3668).isSupported) {
                val json = JSONObject()
                if (throwable is ApiException2) {
                    JsonUtils.putString(json, "error_code", throwable.errorCode.toString())
                }
                JsonUtils.putString(json, "error_msg", throwable.toString())
                EventReporter.report("ttlive_create_room_route_all", 41, json)
                EventReporter.report("ttlive_create_room_route_error", 41, json)
                LiveLogger.logStackTrace(6, "StartLiveViewModel", throwable.stackTrace)
            }
        }

    }

    /**
     * Handles a created room in this order: it tracks the room type name and the current time in
     * milliseconds, substitutes the trial room id when needed, sets a what-3 Message with the Room
     * on messageLiveData, and calls proceed on finishListener.
     */
    class AnchorRoomCreatedHandler(private val viewModel: StartLiveViewModel) :
        Consumer<DataResponse<Room>> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: DataResponse<Room>) {
            if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 3672).isSupported) {
                val hashMap = HashMap<String, String>()
                // Reads roomType at this moment, so live_type reflects the mode chosen when
                // creation finished.
                hashMap["live_type"] = LiveRoomUtils.getRoomTypeName(viewModel.roomType.getValue())
                hashMap["room_create"] = java.lang.String.valueOf(System.currentTimeMillis())
                EventTracker.getInstance().track("livesdk_performance_anchor_create_room_duration", hashMap)
                // A trial broadcast room has no id yet, so the trial room id is used
                if (TrialBroadcastHelper.getInstance().isTrialEnabled && response.data.id == 0L) {
                    response.data.id = TrialBroadcastHelper.getInstance().trialRoomId
                    val obj = response.data
                    obj.idStr =
                        response.data.id.toString()
                }
                // setValue must run on the main thread and notifies active observers at once,
                // before finishListener proceeds.
                viewModel.messageLiveData.setValue(obtainMessage(3, response.data))
                viewModel.finishListener?.proceed()
            }
        }

    }

    /**
     * Failure counterpart: sets a what-4 Message carrying the throwable on messageLiveData, then
     * calls proceed on finishListener as well, so the chain moves on whether creation succeeded or
     * failed.
     */
    class AnchorRoomFailedHandler(private val viewModel: StartLiveViewModel) :
        Consumer<Throwable> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 3673).isSupported) {
                viewModel.messageLiveData.setValue(obtainMessage(4, throwable))
                viewModel.finishListener?.proceed()
            }
        }
    }
}
