/*
 * Base DialogFragment for message filter settings, where subclasses supply prepareData, the shared
 * DataCenter and the window size. submitFilterConfig runs prepareData, publishes
 * MessageFilterManager's config to the DataCenter, posts the same config to the server and then
 * dismisses the dialog. onCreate sets a no-title style, onActivityCreated pins a transparent
 * window to the bottom, and onDestroyView clears cachedViews. Most methods return early when their
 * PatchProxy check reports the call as supported.
 */
package com.bytedance.android.live.broadcast.filter.message.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider
import com.bytedance.android.live.broadcast.filter.message.MessageFilterManager
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

abstract class AbsMsgFilterDialog : DialogFragment() {

    companion object {
        /**
         * Success responses are ignored; only failures reach the user, through ErrorToastConsumer.
         */
        private object SuccessConsumer : Consumer<ApiResponse2<Any>> {
            override fun accept(t: ApiResponse2<Any>) {

            }
        }

        /**
         * Shows the filter-save-failed toast for any error from the update request, with no
         * per-call state.
         */
        object ErrorToastConsumer : Consumer<Throwable> {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
            override fun accept(e: Throwable) {
                if (PatchProxy.proxy(arrayOf(e), this, quickRedirect, false, 2290).isSupported) {
                    return
                }
                ToastUtils.showToast(R.string.ttlive_filter_set_fail)
            }
        }

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * 上传筛选配置
         */
        @JvmStatic
        fun submitFilterConfig(dialog: AbsMsgFilterDialog, closedManul: Boolean = true) {
            if (PatchProxy.proxy(arrayOf(dialog, 0.toByte(), 1, null), null, quickRedirect, true, 2299).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf(1.toByte()), dialog, quickRedirect, false, 2298).isSupported) {
                return
            }
            // prepareData runs first, so whatever a subclass stores there is in place before the
            // config is read, published and sent.
            dialog.prepareData()
            //弹幕筛选设置更新事件
            dialog.dataCenter.put("data_anchor_filter_config_update", MessageFilterManager.Companion.getInstance().filterConfig)

            // set config to server
            if (!PatchProxy.proxy(arrayOf(), dialog, quickRedirect, false, 2293).isSupported) {
                // Without a room in the DataCenter nothing is sent, but the config is still
                // published above and the dialog is still dismissed below.
                val room: Room? = dialog.dataCenter.get("data_room", null)
                val config = MessageFilterManager.Companion.getInstance().filterConfig
                if (room != null) {

                    val context = dialog.context

                    // The request is bound to the hosting context's lifecycle rather than this
                    // fragment's, so dismissing does not cancel it; a context that is not a
                    // LifecycleOwner skips the request.
                    if (context is LifecycleOwner) {
                        val api = DefaultServiceProvider.getInstance().api.msgFilterApi()
                        // A null config or section sends 0 or false per missing field, e.g. a
                        // config holding only giftFilterSetting sends every chat value as 0 and
                        // onlySeeFans as false.
                        api.updateMsgFilter(
                                roomId = room.id,
                                fansClubLevel = config?.chatFilterSetting?.fansClubLevel ?: 0,
                                userLevel = config?.chatFilterSetting?.userLevel ?: 0,
                                consumeTotal = config?.chatFilterSetting?.consumeTotal ?: 0,
                                giftAmount = config?.giftFilterSetting?.giftAmount ?: 0,
                                onlySeeFans = config?.chatFilterSetting?.onlySeeFans ?: false
                        ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .`as`(AutoDispose.bind<ApiResponse2<Any>>(context))
                                .subscribe(SuccessConsumer, ErrorToastConsumer)
                    }
                }
            }
            // Dismissal does not wait for the response, so a failure toast can appear after the
            // dialog is gone.
            dialog.dismiss()
        }
    }

    abstract fun prepareData()
    abstract val dataCenter: DataCenter
    abstract val windowParams: ViewGroup.LayoutParams

    private var cachedViews: HashMap<Any, Any>? = null

    /**
     * Returns room_id, anchor_id and live_type in insertion order, or an empty map without a room;
     * e.g. an AUDIO room gives voice_live, and any type other than the three listed gives
     * video_live.
     */
    fun getLiveParams(): Map<String, String> {
        val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 2297)
        if (result.isSupported) {
            return (result.result as Map<String, String>)
        }

        val room: Room? = dataCenter.get("data_room", null)
        val params: MutableMap<String, String> = LinkedHashMap()

        if (room != null) {
            val liveType = when (room.getStreamType()) {
                LiveMode.AUDIO -> "voice_live"
                LiveMode.THIRD_PARTY -> "third_party"
                LiveMode.GAME_THIRD_PARTY -> "game_live"
                else -> "video_live"
            }
            params.put("room_id", room.id.toString())
            params.put("anchor_id", room.ownerUserId.toString())
            params.put("live_type", liveType)
        }
        return params
    }

    open fun clearCachedViews() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 2291).isSupported) {
            return
        }
        cachedViews?.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, quickRedirect, false, 2295).isSupported) {
            return
        }
        val dialog = dialog
        // This throws if the fragment has no dialog. Its no-title feature is requested by
        // setStyle(STYLE_NO_TITLE) in onCreate, before the dialog takes its content view.
        dialog!!
        dialog.setCanceledOnTouchOutside(true)
        val w = dialog.window
        if (w != null) {
            // ColorDrawable(0) is fully transparent, so only the content's own background shows,
            // and the size comes from the subclass's windowParams; all of this is skipped when the
            // dialog has no window.
            w.setBackgroundDrawable(ColorDrawable(0))
            w.setGravity(Gravity.BOTTOM)
            w.setLayout(windowParams.width, windowParams.height)
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, quickRedirect, false, 2292).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.StartLiveAutoLinkDialog)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 2296).isSupported) {
            return
        }
        super.onDestroyView()
        // Emptied after the view is torn down so cached entries do not outlive it; the map itself
        // is kept.
        clearCachedViews()
    }
}
