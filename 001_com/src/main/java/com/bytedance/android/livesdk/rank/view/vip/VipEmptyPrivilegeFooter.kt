/*
 * Plain view holder for the footer row of the empty privilege list; it binds no data.
 */
package com.bytedance.android.livesdk.rank.view.vip

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VipEmptyPrivilegeFooter(itemView: View) : RecyclerView.ViewHolder(itemView)
