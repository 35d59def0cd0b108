/*
 * Shows a close-guide dialog whose image, title, description and action text come from the
 * CLOSE_GUIDE_CONFIG setting; the action button only dismisses it. shouldShowGuide keeps a per-key
 * map in EXIT_ROOM_GUIDE_SHOWN, so the config's showKey counts as seen after its first check.
 * onStart and onStop bracket the visible period with increment and decrement on DialogManager.
 * Each method returns early, with PatchProxy's result, when PatchProxy reports the call as
 * supported.
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.DialogManager
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 直播间关闭引导弹窗
 */
class CloseGuideDialog(context: Context) :
    Dialog(context, 2131494114) {

    private val rootView: View = LayoutInflater.from(this.context).inflate(2131692955, null)
    /**
     * The views are looked up during construction, before init runs; each !! throws if its id is
     * missing from the inflated layout.
     */
    private val guideImage: HSImageView = rootView.findViewById<HSImageView>(R.id.close_guide_image)!!
    private val title: TextView = rootView.findViewById<TextView>(R.id.close_guide_title)!!
    private val desc: TextView = rootView.findViewById<TextView>(R.id.close_guide_desc)!!
    private val actionView: TextView = rootView.findViewById<TextView>(R.id.close_guide_action)!!

    /**
     * 引导已展示过时返回 true；否则记录为已展示并返回 false
     */
    fun shouldShowGuide(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21584)
        if (result.isSupported) return result.result as Boolean
        // The whole map is read, changed and written back, so a new flag persists only through the
        // reassignment of raw below.
        val data = LivePluginProperties.EXIT_ROOM_GUIDE_SHOWN.raw as MutableMap<String, Boolean>
        val guideKey = LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.value.showKey
        // A null or empty showKey never counts as seen and is never stored, so the method then
        // returns false every time.
        val shown = if (guideKey.isNullOrEmpty().not()) {
            data[LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.value.showKey] ?: false
        } else {
            false
        }
        // Example with showKey "k": the first call finds no entry, stores k=true and returns
        // false, and each later call returns true.
        if (shown) return true

        if (guideKey.isNullOrEmpty().not()) {
            data[guideKey] = true
            LivePluginProperties.EXIT_ROOM_GUIDE_SHOWN.raw = data
        }
        return false
    }


    override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21582).isSupported) return
        super.onStop()
        // Paired with the increment in onStart, so each start and stop cycle gives DialogManager
        // one increment and one decrement.
        DialogManager.getInstance().decrement()
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21583).isSupported) return
        super.onStart()
        DialogManager.getInstance().increment()
    }

    init {
        setContentView(rootView)
        actionView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 21581).isSupported) return
                dismiss()
            }
        })

        // Every config field is optional, and a null or empty value keeps the layout's own content
        // for that view.
        if (LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.value.imageUrl.isNullOrEmpty().not()) {
            ImageLoader.load(guideImage, LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.value.imageUrl)
        }
        if (LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.value.title.isNullOrEmpty().not()) {
            title.text = LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.value.title
        }

        if (LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.value.desc.isNullOrEmpty().not()) {
            desc.text = LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.value.desc
        }

        if (LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.value.actionText.isNullOrEmpty().not()) {
            actionView.text = LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.value.actionText
        }

    }

    /**
     * A static field passed to each PatchProxy.proxy call in this class, including the one in the
     * click listener.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
