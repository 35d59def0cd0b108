/*
 * Shows a DOU_PLUS entry on the pre-live preview screen and opens it when tapped. On create, the
 * widget refreshes the current user, picks an icon by style and asks DouPlusService for entry info
 * for the user's secUid with scene "live_before". Each non-null answer is stored in douPlusInfo,
 * published to the activity-wide StartLiveViewModel's statusData, and decides the container's
 * visibility before a show event is logged. A tap logs click events and opens the entry, passing
 * whatever douPlusInfo holds at that moment, which is the default until the request answers. Every
 * method first asks PatchProxy, and returns its result when it reports the call as supported.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.channel.BeautyConfig
import com.bytedance.android.live.base.model.douplus.DouPlusEntryInfo as DouPlusInfo
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.ActiveIdRegistry
import com.bytedance.android.livesdk.analytics.AnalyticsParams
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.observable.Observer2
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdkapi.douplus.DouPlusEntryListener as DouPlusListener
import com.bytedance.android.livesdkapi.douplus.DouPlusService
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.bytedance.android.livesdkapi.service.PerformanceManagerKey
import com.bytedance.ies.sdk.widgets.LiveWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@ToolAreaItem(name = "DOU_PLUS", priority = 700, type = 62)
class PreviewDouPlusWidget : LiveWidget() {
    /**
     * Starts as DouPlusInfo.defaultOne(), so a tap before the request answers still passes a
     * non-null entry. It is replaced on each non-null answer and never cleared.
     */
    var douPlusInfo: DouPlusInfo = DouPlusInfo.defaultOne()

    /**
     * Built on the first getViewModel call rather than at construction.
     */
    private val viewModelLazy = LazyUtils.lazy<StartLiveViewModel>(this::provideViewModel)

    private fun provideViewModel(): StartLiveViewModel {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4885)
        if (result.isSupported) {
            return result.result as StartLiveViewModel
        }
        // The context must be a FragmentActivity or the cast throws. Because the model is scoped
        // to that activity, statusData and permissionResult are shared with everything else that
        // asks the same activity for StartLiveViewModel.
        return ViewModelProviders.of(this@PreviewDouPlusWidget.context as FragmentActivity).get(StartLiveViewModel::class.java)
    }

    fun getViewModel(): StartLiveViewModel {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4890)
        if (result.isSupported) {
            return result.result as StartLiveViewModel
        }
        return viewModelLazy.value
    }

    override fun getLayoutId(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4888)
        if (result.isSupported) {
            return result.result as Int
        }
        // The new-layout flag wins over the style setting. With the flag off, style 0 gives the
        // tag layout and any other value gives the plain one. For example, flag off and style 2
        // gives layout_studio_dou_plus.
        return if (BeautyConfig.isNewLayoutEnabled()) R.layout.layout_studio_dou_plus_new else {
            when (LiveSettingKeys.DOU_PLUS_STYLE.getValue()) {
                0 -> R.layout.layout_studio_dou_plus_tag
                else -> R.layout.layout_studio_dou_plus
            }
        }
    }

    public override fun onCreate() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4892).isSupported) {
            return
        }
        super.onCreate()
        // Only triggers a fetch of the current user, and the result goes to a BaseObserver. A
        // missing service, user or Single just skips this step.
        val userService = ServiceManager.getService(UserHostService::class.java)
        val user = userService?.user()
        val single = user?.fetchCurUser()
        if (single != null) {
            single.subscribe(BaseObserver())
        }
        // Styles 1 and 2 swap the icon, and other values keep the layout's own. The layout chosen
        // by getLayoutId must therefore contain ivDouPlusIcon for these styles, or
        // setImageResource is called on null.
        when (LiveSettingKeys.DOU_PLUS_STYLE.getValue()) {
            1 -> contentView.findViewById<ImageView>(R.id.ivDouPlusIcon).setImageResource(R.drawable.ttlive_iconpic_dou_plus)
            2 -> contentView.findViewById<ImageView>(R.id.ivDouPlusIcon).setImageResource(R.drawable.ttlive_dou_plus_nux_test)
        }
        // Unlike the fetch above, this uses !!, so a missing user service or DouPlusService throws
        // here.
        val userHostService = ServiceManager.getService(UserHostService::class.java)!!
        val currentUser = userHostService.user().currentUser
        var secUid = currentUser.secUid
        var douPlusService = ServiceManager.getService(DouPlusService::class.java)!!
        douPlusService.requestDouPlusEntry(secUid, 0L, "live_before", object : Observer2<Any?> {
            override fun onChanged2(o: Any?) {
                // A null answer returns early and leaves the previous douPlusInfo and visibility
                // untouched.
                val douPlusInfo = o as DouPlusInfo?
                if (PatchProxy.proxy(arrayOf(douPlusInfo), this, changeQuickRedirect, false, 4883).isSupported || douPlusInfo == null) {
                    return
                }
                this@PreviewDouPlusWidget.douPlusInfo = douPlusInfo
                // Published before the view check, so the view model receives the info even after
                // the view is gone.
                getViewModel().statusData.setValue(this@PreviewDouPlusWidget.douPlusInfo)

                if (isViewValid()) {
                    // Without a permission result nothing is hidden here
                    val hasLastRoomInfo = getViewModel().permissionResult.getValue()?.hasLastRoomInfo() ?: true
                    // When this hides the entry, it returns before reportConfirmEvent, so no show
                    // event is logged. For example, hasLastRoomInfo false with the flag on gives
                    // GONE, while a null permission result leaves visibility to hasDouPlusEntry.
                    if (!hasLastRoomInfo && BeautyConfig.isHideWithoutLastRoomEnabled()) {
                        containerView.visibility = View.GONE
                        return
                    }
                    containerView.visibility = if (douPlusInfo.hasDouPlusEntry) View.VISIBLE else View.GONE
                    // Logs only if the line above left the container VISIBLE.
                    this@PreviewDouPlusWidget.reportConfirmEvent()
                }
            }
        })
        contentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 4884).isSupported) {
                    return
                }
                val secret = ServiceManager.getService(UserHostService::class.java)?.user()?.currentUser?.secret
                // A secret value of 1 shows a toast and stops before any logging. A null or any
                // other value goes on.
                if (secret != null && secret == 1) {
                    ToastUtils.showToast(R.string.r6j)
                    return
                }
                // Sent before the view check, so this click event is logged even when the view is
                // no longer valid.
                this@PreviewDouPlusWidget.reportClickEvent()
                if (!PatchProxy.proxy(arrayOf(), this@PreviewDouPlusWidget, changeQuickRedirect, false, 4894).isSupported && isViewValid()) {
                    val currentUser = ServiceManager.getService(UserHostService::class.java)!!.user().currentUser
                    val secUid = currentUser.secUid
                    val reportService = ServiceManager.getService(DouPlusService::class.java)!!
                    // Same three fields as the show event. Here anchor_id comes from
                    // currentUser.id, whereas reportConfirmEvent uses currentUserId.
                    val paramsBuilder = AnalyticsParams.ParamsBuilder.create()
                        .put("entrance_type", "live_before")
                        .put("pay_mode", "dou_not_iap")
                        .put("serving_type", "my_group")
                    val anchor = ServiceManager.getService(UserHostService::class.java)!!.user().currentUser
                    var id = anchor.id.toString()
                    reportService.logEvent(false, "click_live_dou_plus", "", paramsBuilder.put("anchor_id", id).params)
                    val callback = DouPlusCallback()
                    val params = HashMap<String, String>()
                    params.put("is_live", "0")
                    params.put("scene", "dou_plus")
                    params.put("sec_anchor_id", secUid)
                    // The roomType value is cast to LiveMode?, so any other type stored there
                    // throws.
                    params.put("live_type", LiveRoomUtils.getRoomTypeName(getViewModel().roomType.getValue() as LiveMode?))
                    val douPlusService = ServiceManager.getService(DouPlusService::class.java)!!
                    // A fresh callback, and so a fresh token, is created for each tap.
                    douPlusService.openDouPlusEntry(this@PreviewDouPlusWidget.context, params, this@PreviewDouPlusWidget.douPlusInfo.douPlusEntry, callback)
                    val performanceManagerKey = ServiceManager.getService(PerformanceManagerKey::class.java)
                    performanceManagerKey.monitorPerformance("dou_plus")
                }
            }
        })
    }

    /**
     * Adds nothing beyond the proxy check and the base cleanup.
     */
    public override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4893).isSupported) {
            return
        }
        super.onDestroy()
    }

    private fun reportConfirmEvent() {
        // Logs only while the container is VISIBLE, so a hidden entry produces no show event.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4889).isSupported || containerView.visibility != View.VISIBLE) {
            return
        }
        val douPlusService = ServiceManager.getService(DouPlusService::class.java)!!
        val paramsBuilder = AnalyticsParams.ParamsBuilder.create()
            .put("entrance_type", "live_before")
            .put("pay_mode", "dou_not_iap")
            .put("serving_type", "my_group")
        val userService = ServiceManager.getService(UserHostService::class.java)!!
        val anchorId = userService.user().currentUserId
        douPlusService.logEvent(false, "show_live_dou_plus", "", paramsBuilder.put("anchor_id", anchorId.toString()).params)
    }

    private fun reportClickEvent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4891).isSupported) {
            return
        }
        val userService = ServiceManager.getService(UserHostService::class.java)
        // Falls back to 0 when the service or user is missing, so the log is still sent. The empty
        // array passes no extra arguments.
        val anchorId = userService?.user()?.currentUserId ?: 0L
        EventTracker.getInstance().sendLog("livesdk_anchor_douplus_click", mapOf("anchor_id" to anchorId.toString(), "event_page" to "live_take_page"), *arrayOfNulls<Any>(0))
    }

    /**
     * Holds one id taken from ActiveIdRegistry at construction. The id is registered while the
     * opened entry is shown and unregistered when it hides.
     */
    class DouPlusCallback : DouPlusListener {
        private var token: Int
        override fun onShow() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4887).isSupported) {
                return
            }
            ActiveIdRegistry.registerId(token)
        }

        override fun onHide() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4886).isSupported) {
                return
            }
            ActiveIdRegistry.unregisterId(token)
        }

        init {
            // Runs at construction, so the token is fixed before onShow or onHide can be called.
            this.token = ActiveIdRegistry.nextId()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
