/*
 * Feeds a RecyclerView with a header, one row per privilege and a footer, so the list always has
 * two more items than there are privileges. The header shows the empty background image and the
 * content rows show privileges; the footer gets no data when bound. updatePrivileges swaps the
 * whole list and redraws every row, while updateEmptyBackground redraws only position 0.
 */
package com.bytedance.android.livesdk.rank.adapter

import com.bytedance.android.livesdk.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.rank.model.vip.VipRankPrivilege
import com.bytedance.android.livesdk.rank.view.vip.VipEmptyPrivilegeFooter
import com.bytedance.android.livesdk.rank.view.vip.VipEmptyPrivilegeHeader
import com.bytedance.android.livesdk.rank.view.vip.VipEmptyPrivilegeViewHolder
import com.bytedance.common.utility.Lists

class VipEmptyPrivilegeAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // region 变量 & 集合
    val privileges: MutableList<VipRankPrivilege>? = ArrayList()
    var emptyBackground: ImageModel? = null
    // endregion

    // region 生命周期

    override fun getItemViewType(position: Int): Int {
        // With 3 privileges, position 0 is the header, positions 1 to 3 are content and position 4
        // (size + 1) is the footer; a null list makes position 1 the footer.
        return when {
            position == 0 -> TYPE_HEADER
            position == (privileges?.size ?: 0) + 1 -> TYPE_FOOTER
            else -> TYPE_CONTENT
        }
    }

    override fun getItemCount(): Int {
        // A null list still yields 2, the header and footer, matching the footer position worked
        // out in getItemViewType.
        return if (privileges != null) privileges!!.size + 2 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VipEmptyPrivilegeViewHolder) {
            if (position > 0) {
                // Position - 1 turns an adapter position into a list index, so position 1 reads
                // privileges[0].
                val privilege = privileges?.get(position - 1)
                holder.bind(privilege)
            }
        } else if (holder is VipEmptyPrivilegeHeader) {
            holder.bind(emptyBackground)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            return VipEmptyPrivilegeHeader(LayoutInflater.from(context).inflate(R.layout.ttlive_view_vip_empty_privilege_header, parent, false))
        }
        return if (viewType == TYPE_FOOTER) {
            VipEmptyPrivilegeFooter(LayoutInflater.from(context).inflate(R.layout.ttlive_view_vip_empty_privilege_footer, parent, false))
        } else {
            VipEmptyPrivilegeViewHolder(LayoutInflater.from(context).inflate(R.layout.ttlive_view_vip_empty_privilege, parent, false))
        }
    }

    // endregion

    // Replaces the privilege items; an empty list keeps the current ones
    fun updatePrivileges(privilegeList: List<VipRankPrivilege>?) {
        // A null list is treated like an empty one: nothing is cleared and nothing is notified.
        if (privilegeList == null || Lists.isEmpty(privilegeList)) {
            return
        }
        privileges?.clear()
        privileges?.addAll(privilegeList)
        notifyDataSetChanged()
    }

    // The background is drawn by the header at position 0
    fun updateEmptyBackground(imageModel: ImageModel?) {
        emptyBackground = imageModel
        notifyItemChanged(0)
    }

    companion object {
        private const val TYPE_HEADER = 0x01
        private const val TYPE_CONTENT = 0x02
        private const val TYPE_FOOTER = 0x03
    }
}
