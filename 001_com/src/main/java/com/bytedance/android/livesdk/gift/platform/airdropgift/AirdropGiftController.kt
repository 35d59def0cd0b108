package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.android.live.GsonHelper
import com.bytedance.android.live.base.exception.ApiException2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The airdrop panel's requests for its room: the airdrop play's config asked again when the panel opens
 * (its configExtra replaces data_airdrop_gift_config; no answer keeps the one there), and, before the first
 * airdrop gift that the config asks it for, the viewer's consent that the airdrop names them
 * (data_airdrop_gift_name_is_authorized, kept for the room). Each outcome is logged (AirdropGiftReporter).
 */
class AirdropGiftController(@JvmField val dataCenter: DataCenter) {
    private val disposables = CompositeDisposable()

    val roomId: Long
        get() = dataCenter.get<Room>("data_room", null)?.id ?: 0L

    val giftConfig: AirDropGiftConfig?
        get() = dataCenter.get<AirDropGiftConfig>("data_airdrop_gift_config", null)

    /** The config's round (its endTime field, as AirdropGiftStats reports it). */
    val roundId: Long
        get() = giftConfig?.endTime ?: 0L

    private fun api() = ApiServiceProvider.getInstance().getService(AirdropGiftApi::class.java)

    fun fetchConfig(giftId: Long) {
        val config = giftConfig ?: return
        val callback: (Any?) -> Unit = { extra ->
            if (extra is String && extra.isNotEmpty()) {
                GsonHelper.get().fromJson(extra, AirDropGiftConfig::class.java)?.let { dataCenter.put("data_airdrop_gift_config", it) }
            }
        }
        disposables.add(api().getConfig(roomId, config.version, config.playKind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfigSuccessConsumer<Any>(callback),
                        ConfigErrorConsumer<Any>(this, callback, giftId, roomId, config.version, config.playKind)))
    }

    /** Runs the callback once the viewer's name may show: at once when the config needs no consent or it is given. */
    fun authorize(giftId: Long, callback: () -> Unit) {
        val config = giftConfig
        if (config == null || !config.isAuthorizeRequired || dataCenter.get("data_airdrop_gift_name_is_authorized", false)) {
            callback()
            return
        }
        disposables.add(api().authorize(roomId, config.playKind)
                // a refused answer (its status code) is no consent
                .map { if (it.statusCode != 0) throw ApiException2(it.statusCode) else it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuthorizeSuccessConsumer<Any>(this, callback, giftId), AuthorizeErrorConsumer<Any>(this, giftId)))
    }

    fun release() {
        disposables.clear()
    }
}
