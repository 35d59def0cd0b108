/*
 * Shows a list of video qualities for the room as a panel pinned to the end edge, 170dp wide, at
 * full height and with no dimming. The current quality is read from the DataCenter key
 * "data_video_current_quality", and picking an item writes that key back and dismisses the dialog.
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class QualityDialog(
    context: Context,
    private val room: Room,
    @JvmField val dataCenter: DataCenter?
) : Dialog(context, 2131494053) {

    /**
     * This is assigned only in onCreate, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: LandscapeVideoQualityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 21630).isSupported) return
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(2131693069, null))

        this.window?.apply {
            setDimAmount(0f)
            setLayout(UIUtils.dip2Px(context, 170f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.END)
        }

        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21629).isSupported) return
        // With no DataCenter the adapter gets null as the current quality, and a pick is not
        // stored but still dismisses the dialog.
        val currentQuality = dataCenter?.get("data_video_current_quality", "")
        adapter = LandscapeVideoQualityAdapter(context, room, currentQuality) {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 21628).isSupported) return@LandscapeVideoQualityAdapter
            dataCenter?.put("data_video_current_quality", it)
            dismiss()
        }
        findViewById<RecyclerView>(R.id.rv_quality)!!.adapter = adapter
        findViewById<RecyclerView>(R.id.rv_quality)!!.layoutManager = LinearLayoutManager(context)

        // Up to six rows are centred vertically. For example, on a 1080px screen where 54dp is
        // 162px, four rows give (1080 - 648) / 2 = 216px above and below. Longer lists get a fixed
        // 20dp margin.
        val margin = if (adapter.itemCount <= 6) {
            (UIUtils.getScreenHeight(context) - dpToPxInt(54f) * adapter.itemCount) / 2
        } else {
            dpToPxInt(20f)
        }
        UIUtils.updateLayoutMargin(findViewById<RecyclerView>(R.id.rv_quality)!!, -3, margin, -3, margin)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
