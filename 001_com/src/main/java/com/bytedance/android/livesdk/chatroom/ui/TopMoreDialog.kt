/*
 * Shows the supported toolbar buttons as one horizontal row in a panel pinned to the end edge, at
 * content width, full height and with no dimming. LandscapeTopMoreAdapter builds the buttons from
 * the list and the DataCenter, and any callback it fires dismisses the dialog. setDataCenter can
 * swap the DataCenter, but the adapter keeps the one it got in onCreate.
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LandscapeTopMoreAdapter
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.utils.DataCenterAware
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TopMoreDialog(
    context: Context,
    private val supportButtons: List<ToolbarButton>,
    private var dataCenter: DataCenter
) : Dialog(context, 2131494053), DataCenterAware {

    private lateinit var adapter: LandscapeTopMoreAdapter

    /**
     * The adapter holds the reference passed to it in onCreate, so a call made after onCreate
     * changes only this field and not the adapter.
     */
    override fun setDataCenter(dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any>(dataCenter), this, changeQuickRedirect, false, 21634).isSupported) return
        this.dataCenter = dataCenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 21635).isSupported) return
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(2131692997, null))

        this.window?.apply {
            setDimAmount(0f)
            setLayout(WRAP_CONTENT, MATCH_PARENT)
            setGravity(Gravity.END)
        }

        // The adapter is created only here, inside onCreate, so the decoration and the list are
        // set up again each time onCreate runs.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21633).isSupported) return
        adapter =
            LandscapeTopMoreAdapter(context, supportButtons, dataCenter) {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 21631).isSupported) return@LandscapeTopMoreAdapter
                dismiss()
            }
        // The decoration is added before the adapter is attached, so the spacing already applies
        // to the first layout pass.
        findViewById<RecyclerView>(R.id.button_list).addItemDecoration(object :
                RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    if (PatchProxy.proxy(arrayOf<Any>(outRect, view, parent, state), this, changeQuickRedirect, false, 21632).isSupported) return
                    // The buttons lie in a single horizontal row, so only the left gap is set.
                    // Each button gets 20dp except the first item, so three buttons get 0, 20 and
                    // 20dp.
                    outRect.right = 0
                    outRect.top = 0
                    outRect.bottom = 0
                    outRect.left = dpToPxInt(20)
                    // getChildAdapterPosition gives -1 for a view that is being removed, so such a
                    // view keeps the 20dp gap.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = 0
                    }
                }
            })
        findViewById<RecyclerView>(R.id.button_list).adapter = adapter
        // Setting reverseLayout to false keeps the supportButtons order running from the start
        // edge to the end edge.
        findViewById<RecyclerView>(R.id.button_list).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * A static field passed to every PatchProxy.proxy call in this class, including those in the
     * callback and the decoration.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
