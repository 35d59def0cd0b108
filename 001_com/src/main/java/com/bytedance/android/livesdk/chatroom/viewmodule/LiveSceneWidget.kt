/*
 * Shows an in-room activity banner for a live room. onLoad reads the room and banner manager from
 * the shared dataCenter, fetches the banner, and fills the title, image and click handler from the
 * room's live scene. A tap goes through EntranceClickListener to openBanner, which picks a dialog,
 * a schema link or a full-screen web page by the banner's action type; the dialog's two listeners
 * call back into the widget to log and act. The sceneShown flag set by the fetch decides whether
 * keyboard-status changes may make the widget visible again, and data_live_scene_shown is
 * published true on display and false on unload. Most methods first ask PatchProxy and return
 * early when it reports the call as supported.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.banner.InRoomBannerManager
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.user.LoginDialogBuilder
import com.bytedance.android.livesdk.widget.dialog.AlertDialogBuilder
import com.bytedance.android.livesdkapi.depend.model.live.BannerInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.UrlBuilder
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LiveSceneWidget : LiveRecyclableWidget(), Observer<KVData> {

    private var room: Room? = null

    private var bannerImage: HSImageView? = null

    private var titleView: TextView? = null

    /**
     * Set true only after a fetched scene with banners is displayed; onChanged reads it so that
     * closing the keyboard cannot reveal a widget that has nothing to show.
     */
    private var sceneShown: Boolean = false

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    // Patch redirect of the banner consumer below
    private object BannerConsumerPatch {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Handles a tap on the whole widget. A logged-out user on an action-type 1 banner gets a login
     * prompt, and the method returns before the click event is logged. Otherwise the banner opens
     * and the click is reported with the entrance type, "live" or "h5".
     */
    class EntranceClickListener(private val banner: BannerInfo, private val entranceType: String, private val widget: LiveSceneWidget) : View.OnClickListener {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 23905).isSupported) {
                return
            }
            val currentUser = TTLiveSDKContext.getHostService().user()
            if (!currentUser.isLogin() && banner.actionType == 1) {
                TTLiveSDKContext.getHostService().user()
                        .login(widget.context, LoginDialogBuilder.builder().setPrompt(ResourceUtils.getAppString(2131570235)).setSource("live").setFromType(-1).build())
                        .compose(widget.getAutoUnbindTransformer())
                        .subscribe(BaseObserver())
                return
            } else {
                widget.openBanner(widget.context, banner)
            }
            widget.reportEntranceEvent("livesdk_activity_entrance_click", entranceType)
        }
    }

    /**
     * Confirm button of the dialog from openDialog. It logs the page with button type "live",
     * appends the banner title as a "title" query parameter to the schema URL, hands the URI to
     * the app's schema handler, then dismisses the dialog.
     */
    class OpenLinkClickListener(private val widget: LiveSceneWidget, private val banner: BannerInfo) : DialogInterface.OnClickListener {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(dialog: DialogInterface, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, patchRedirect, false, 23902).isSupported) {
                return
            }
            widget.reportPageShow("live")
            val urlBuilder = UrlBuilder(banner.schemaUrl)
            urlBuilder.addParam("title", banner.title)
            val parse = Uri.parse(urlBuilder.build())
            AppDependenciesImpl.getInstance().schemaHandler.handle(widget.context, parse)
            dialog.dismiss()
        }
    }

    /**
     * Cancel button of the same dialog: it logs button type "cancel" and only dismisses.
     */
    class CancelClickListener(private val widget: LiveSceneWidget) : DialogInterface.OnClickListener {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(dialog: DialogInterface, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, patchRedirect, false, 23903).isSupported) {
                return
            }
            widget.reportPageShow("cancel")
            dialog.dismiss()
        }
    }

    override fun getLayoutId(): Int = 2131693554

    /**
     * Reacts only to data_keyboard_status, and a null value changes nothing. While a scene is
     * shown, the widget hides when the value is true and comes back when it is false. With no
     * scene it stays gone either way.
     */
    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 23914).isSupported) {
            return
        }
        var key = data?.key
        if (key == "data_keyboard_status") {
            if (data?.getData<Boolean>() != null) {
                val isVisible = data.getData<Boolean>()!!
                if (sceneShown) {
                    if (isVisible) {
                        contentView?.visibility = View.GONE
                    } else {
                        contentView?.visibility = View.VISIBLE
                    }
                } else {
                    contentView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Caches the image and title views from the layout; onLoad and the fetch callback write to
     * them through safe calls, so a missing view is skipped.
     */
    override fun onInit(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf(args), this, patchRedirect, false, 23909).isSupported) {
            return
        }
        bannerImage = findViewById(2131173777) as HSImageView?
        titleView = findViewById(2131173790) as TextView?
    }

    override fun onLoad(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf(args), this, patchRedirect, false, 23910).isSupported) {
            return
        }

        // Each load resets to hidden, so a recycled widget does not keep the previous room's
        // banner before the new fetch succeeds.
        room = dataCenter.get("data_room", null)
        sceneShown = false
        contentView?.visibility = View.GONE
        bannerImage?.visibility = View.GONE

        var bannerManager :InRoomBannerManager? = dataCenter.get("data_in_room_banner_manager", null)

        // Without a banner manager in dataCenter nothing is fetched and the widget stays hidden,
        // but keyboard observation below is still registered.
        bannerManager?.let { manager ->
            var roomId = dataCenter.get<Room>("data_room", null)?.id
            var observable = manager.fetchBanner(roomId)
            // autoDispose ties the subscription to the widget's lifecycle. The error consumer is
            // empty, so a failed fetch simply leaves the widget hidden.
            observable?.`as`(autoDispose())?.subscribe(object : Consumer<InRoomBannerManager.BannerResponse> {
                override fun accept(bannerResponse: InRoomBannerManager.BannerResponse) {
                    if (PatchProxy.proxy(arrayOf(bannerResponse), this, BannerConsumerPatch.patchRedirect, false, 23904).isSupported) {
                        return
                    }

                    val scene = bannerResponse.data.liveScene
                    // The widget is shown only when the scene exists, has at least one banner and
                    // PatchProxy does not claim this scene check.
                    if (scene != null && !PatchProxy.proxy(arrayOf(scene), this@LiveSceneWidget, patchRedirect, false, 23907).isSupported && !scene.bannerList.isEmpty()) {

                        sceneShown = true
                        contentView?.visibility = View.VISIBLE
                        // Only banners with extra JSON are used. Each one overwrites the title,
                        // image and click listener and sends its own show event, so with several
                        // banners the last one decides what the widget displays.
                        scene.bannerList?.filter {
                            it.extra != null
                        }?.forEach {
                            titleView?.text = it.extra!!.let { extra ->
                                // The title sits in the banner's extra JSON unless a patch supplies it
                                val result = PatchProxy.proxy(arrayOf(extra), this@LiveSceneWidget, patchRedirect, false, 23915)
                                if (result.isSupported) result.result as String? else JSONObject(extra).optString("title")
                            }


                            if (it.image != null) {
                                bannerImage?.visibility = View.VISIBLE
                                ImageLoader.loadImage(bannerImage, it.image)
                            }

                            // Action type 1 is reported as "live"; every other type, including 2
                            // and 3 handled by openBanner, is reported as "h5".
                            val entranceType = if (it.actionType == 1) "live" else "h5"
                            contentView?.setOnClickListener(EntranceClickListener(it, entranceType, this@LiveSceneWidget))
                            reportEntranceEvent("livesdk_activity_entrance_show", entranceType)
                        }
                        // Published only when a scene is displayed; onUnload resets it to false.
                        dataCenter.put("data_live_scene_shown", true)
                    }
                }
            }, Consumer<Throwable> { })
        }
        // Keyboard updates that arrive before the fetch finishes keep the widget gone, because
        // sceneShown is still false.
        dataCenter.observe("data_keyboard_status", this)
    }

    /**
     * Logs the activity page event with the room owner as anchor_id. With no room loaded, Kotlin's
     * nullable toString turns the value into the string "null".
     */
    fun reportPageShow(buttonType: String) {
        if (PatchProxy.proxy(arrayOf(buttonType), this, patchRedirect, false, 23906).isSupported) {
            return
        }
        HashMap<String, String>().let {
            it["anchor_id"] = room?.ownerUserId.toString()
            it["button_type"] = buttonType
            it["page_type"] = "live"
            EventTracker.getInstance().sendLog("livesdk_activity_entrance_page_show", it, ReportBuilder(), Room::class.java)
        }
    }

    /**
     * Dispatches on actionType. Type 1 opens the confirmation dialog, type 2 sends the schema URL
     * with a title parameter to the schema handler, and type 3 opens a full-screen web page titled
     * with the banner title. Any other value does nothing.
     */
    private fun openBanner(context: Context?, banner: BannerInfo) {
        if (PatchProxy.proxy(arrayOf(context, banner), this, patchRedirect, false, 23913).isSupported) {
            return
        }
        when (banner.actionType) {
            1 -> openDialog(banner)
            2 -> {
                val urlBuilder = UrlBuilder(banner.schemaUrl)
                urlBuilder.addParam("title", banner.title)
                val parse = Uri.parse(urlBuilder.build())
                AppDependenciesImpl.getInstance().schemaHandler.handle(context, parse)
            }
            3 -> {
                ServiceManager.getService(BrowserService::class.java).buildFullScreenWebPage(context!!, banner.schemaUrl).setTitle(banner.title).open()
            }
        }
    }

    /**
     * Refuses with a toast when the viewer is the anchor, which is checked first, or when the host
     * user lacks live permission. Otherwise it logs a page show with the literal button type
     * "null" and shows a two-button alert whose listeners do the rest.
     */
    private fun openDialog(banner: BannerInfo) {
        if (PatchProxy.proxy(arrayOf(banner), this, patchRedirect, false, 23908).isSupported) {
            return
        }
        if (dataCenter.get("data_is_anchor", false)) {
            ToastUtils.showToast(2131569835)
            return
        }

        if (!HostServiceProvider.getInstance().hostUser().hasLivePermission()) {
            ToastUtils.showToast(2131572185)
            return
        }

        reportPageShow("null")
        AlertDialogBuilder(context, 4).setMessage(context?.resources?.getString(2131572004)).setButton(0, 2131570928, OpenLinkClickListener(this, banner)).setButton(1, 2131570073, CancelClickListener(this)).show()
    }

    /**
     * Shared by the show event in onLoad and the click event in EntranceClickListener; it carries
     * anchor_id and entrance_type.
     */
    fun reportEntranceEvent(eventName: String, entranceType: String) {
        if (PatchProxy.proxy(arrayOf(eventName, entranceType), this, patchRedirect, false, 23912).isSupported) {
            return
        }
        HashMap<String, String>().let {
            it["anchor_id"] = room?.ownerUserId.toString()
            it["entrance_type"] = entranceType
            EventTracker.getInstance().sendLog(eventName, it, ReportBuilder(), Room::class.java)
        }
    }

    /**
     * Clears the shown flag for other dataCenter observers and stops keyboard updates before the
     * widget is recycled.
     */
    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 23911).isSupported) {
            return
        }
        dataCenter.put("data_live_scene_shown", false)
        dataCenter?.removeObserver(this)
    }
}
