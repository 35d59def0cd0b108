/*
 * Shows the mini app entry in the pre-broadcast tool area and opens the host's mini app choose
 * panel when it is tapped. It shares an activity-scoped StartLiveViewModel. onCreate observes the
 * model's permission result to show or hide the entry, and its live info to dim the entry at
 * status 1, while a tap at status 1 is refused with a toast. The panel reports picks through
 * MiniAppSelectListener, which writes back miniAppId, the red dot and the live info. Each
 * lifecycle method, private method and listener first asks the patch proxy, and skips its own body
 * when a patch reports support.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.api.model.ShoppingCartModel
import com.bytedance.android.live.broadcast.channel.BeautyConfig
import com.bytedance.android.live.broadcast.model.PermissionResult
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.ies.sdk.widgets.LiveWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@ToolAreaItem(name = "MINI_APP", priority = 600, type = 62)
class PreviewMiniAppWidget : LiveWidget() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * This has the same value as the ToolAreaItem name and is passed to
         * BeautyConfig.updateMiniAppView.
         */
        @JvmStatic
        val toolAreaId: String
            get() = "MINI_APP"
    }

    /**
     * Holds the red dot view, which is looked up at the end of onCreate; it stays null until then,
     * so MiniAppSelectListener reaches it with a safe call.
     */
    var miniAppView: View? = null

    /**
     * Holds the id of the selected mini app, or empty when none is selected; MiniAppSelectListener
     * writes it and also reads it for the delete event.
     */
    var miniAppId: String = ""

    /**
     * Resolved once, on first access, from the activity's ViewModelProvider, so every widget of
     * the same FragmentActivity gets one shared instance; if the context is not a
     * FragmentActivity, the cast throws.
     */
    private val viewModelLazy = lazy {
        val patch = changeQuickRedirect
        if (patch != null) {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, patch, false, 4938)
            if (proxy.isSupported) {
                return@lazy proxy.result as StartLiveViewModel
            }
        }
        val context = this.context
        return@lazy ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
    }

    /**
     * A patch may supply the model on each access; otherwise the cached lazy instance is returned.
     */
    val startLiveViewModel: StartLiveViewModel
        get() {
            val patch = changeQuickRedirect
            if (patch != null) {
                val proxy = PatchProxy.proxy(emptyArray<Any>(), this, patch, false, 4942)
                if (proxy.isSupported) {
                    return proxy.result as StartLiveViewModel
                }
            }
            return viewModelLazy.value as StartLiveViewModel
        }

    override fun getLayoutId(): Int {
        val patch = changeQuickRedirect
        if (patch != null) {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, patch, false, 4941)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
        }
        // Chooses the layout variant according to whether beauty is enabled.
        if (BeautyConfig.isBeautyEnabled()) {
            return R.layout.ttlive_mini_app_tool_item
        }
        return R.layout.ttlive_mini_app_tool_item_no_beauty
    }

    override fun onCreate() {
        val patch = changeQuickRedirect
        if (patch != null) {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, patch, false, 4944)
            if (proxy.isSupported) {
                return
            }
        }
        super.onCreate()
        // Resets the show state so the preview starts with no mini app shown;
        // MiniAppSelectListener sets it again on each pick or clear.
        LivePluginProperties.LIVE_PREVIEW_MP_SHOW_STATE.setRaw(false)
        // Read once here and captured by the click listener; the !! throws if no UserHostService
        // is registered.
        val secUid = ServiceManager.getService(UserHostService::class.java)!!.user().currentUser.secUid
        startLiveViewModel.permissionResult.observe(this, object :
            Observer<PermissionResult> {
            override fun onChanged(permissionResult: PermissionResult?) {
                val patch = changeQuickRedirect
                if (patch == null || !PatchProxy.proxy(
                        arrayOf(permissionResult), this, patch, false, 4934
                    ).isSupported
                ) {
                    // A null result counts as no permission and hides the entry.
                    if (permissionResult != null && permissionResult.hasMiniAppPermission()) {
                        // This runs before updateMiniAppNoticeView so that the visibility check
                        // there sees the container state after BeautyConfig.updateMiniAppView has
                        // run.
                        this@PreviewMiniAppWidget.updateMiniAppVisible()
                        val iHostLiveAd =
                            HostServiceProvider.getInstance().hostLiveAd
                        iHostLiveAd?.preloadMiniApp("", "", 4)
                        this@PreviewMiniAppWidget.updateMiniAppNoticeView()
                    } else {
                        this@PreviewMiniAppWidget.updateMiniAppInvisible()
                    }
                }
            }
        })
        this.contentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val patch = changeQuickRedirect
                if (patch == null || !PatchProxy.proxy(
                        arrayOf(v), this, patch, false, 4935
                    ).isSupported
                ) {
                    val value =
                        this@PreviewMiniAppWidget.startLiveViewModel.liveInfo.getValue()
                    // At status 1, a toast and a reminder event replace the panel; a null live
                    // info does not block the tap.
                    if (value != null && value.status() == 1) {
                        ToastUtils.showToast(R.string.live_mp_tools_cannot_set_during_live)
                        // This event reports the anchor by sec uid
                        EventTracker.inst().sendLog(
                            "livesdk_mp_remind_toast_show",
                            hashMapOf(
                                "anchor_id" to secUid.toString(),
                                "_param_live_platform" to "live",
                                "live_status_type" to "live_before"
                            )
                        )
                        return
                    }
                    this@PreviewMiniAppWidget.openMiniAppChoosePanel()
                }
            }
        })
        this.startLiveViewModel.liveInfo.observe(this, object :
            Observer<ShoppingCartModel?> {
            override fun onChanged(shoppingCartModel: ShoppingCartModel?) {
                var status: Int?
                val patch = changeQuickRedirect
                if (patch == null || !PatchProxy.proxy(
                        arrayOf(shoppingCartModel), this, patch, false, 4936
                    ).isSupported
                ) {
                    status = shoppingCartModel?.status()
                    if (status != null && status == 1) {
                        // Dims the entry at status 1, the same status that refuses taps; any other
                        // status, or a null model, restores full opacity.
                        this@PreviewMiniAppWidget.containerView.setAlpha(0.5f)
                    } else {
                        this@PreviewMiniAppWidget.containerView.setAlpha(1.0f)
                    }
                }
            }
        })
        // This lookup happens after both observers are registered, so miniAppView is null until
        // this line runs.
        this.miniAppView = this.contentView.findViewById(R.id.item_red_dot)
    }

    private fun updateMiniAppVisible() {
        val patch = changeQuickRedirect
        if (patch == null || !PatchProxy.proxy(
                emptyArray<Any>(), this, patch, false, 4946
            ).isSupported
        ) {
            BeautyConfig.updateMiniAppView(
                this.startLiveViewModel,
                PreviewMiniAppWidget.toolAreaId,
                this.containerView,
                true
            )
        }
    }

    private fun updateMiniAppInvisible() {
        val patch = changeQuickRedirect
        if (patch == null || !PatchProxy.proxy(
                emptyArray<Any>(), this, patch, false, 4939
            ).isSupported
        ) {
            BeautyConfig.updateMiniAppView(
                this.startLiveViewModel,
                PreviewMiniAppWidget.toolAreaId,
                this.containerView,
                false
            )
        }
    }

    private fun updateMiniAppNoticeView() {
        val patch = changeQuickRedirect
        if (patch == null || !PatchProxy.proxy(
                emptyArray<Any>(), this, patch, false, 4940
            ).isSupported
        ) {
            // The show event is logged only while the container is visible; the user id falls back
            // to 0 when the service or user is missing.
            if (this.containerView.visibility == View.VISIBLE) {
                val userId = ServiceManager.getService(UserHostService::class.java)?.user()?.userId ?: 0L

                EventTracker.inst().sendLog(
                    "livesdk_mp_anchor_show",
                    hashMapOf(
                        "anchor_id" to userId.toString(),
                        "_param_live_platform" to "live",
                        "live_status_type" to "live_before"
                    )
                )
            }
        }
    }

    private fun openMiniAppChoosePanel() {
        val patch = changeQuickRedirect
        if (patch == null || !PatchProxy.proxy(
                emptyArray<Any>(), this, patch, false, 4943
            ).isSupported
        ) {
            // If the context is not a FragmentActivity, the tap does nothing, because the panel
            // needs its fragment manager.
            val fragmentActivity = this.context as? FragmentActivity
            if (fragmentActivity != null) {
                val userId = ServiceManager.getService(UserHostService::class.java)?.user()?.userId ?: 0L
                EventTracker.inst().sendLog(
                    "livesdk_mp_anchor_click",
                    hashMapOf(
                        "anchor_id" to userId.toString(),
                        "_param_live_platform" to "live",
                        "live_status_type" to "live_before"
                    )
                )
                val hostLiveAd = HostServiceProvider.getInstance().hostLiveAd
                // The listener receives this same user id as its anchor id, so its add and delete
                // events name the anchor as the click event does; nothing opens if the host ad
                // service is absent.
                hostLiveAd?.openMiniAppChoosePanel(
                    fragmentActivity.supportFragmentManager,
                    false,
                    0L,
                    MiniAppSelectListener(userId, this)
                )
            }
        }
    }

    override fun onDestroy() {
        val patch = changeQuickRedirect
        if (patch == null || !PatchProxy.proxy(
                emptyArray<Any>(), this, patch, false, 4945
            ).isSupported
        ) {
            super.onDestroy()
            // If roomData holds no value when the widget is destroyed, the host ad service is
            // asked to remove its stamp.
            val roomData = this.startLiveViewModel.roomData
            val value = roomData.getValue()
            if (value == null) {
                val liveAd =
                    HostServiceProvider.getInstance().hostLiveAd
                liveAd?.removeStampOnBroadcastFinishedOrCancel()
            }
        }
    }
}
